/*
 * Fills the router's path table with the four activity screens of the comment group, one put per
 * path. Each key equals the path passed to RouteMeta.build, and the group argument matches the
 * first path segment.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.comment.CommentActivity;
import cn.com.elrotor.mobile.xhnnews.comment.detail.CommentDetailMvpActivity;
import cn.com.elrotor.mobile.xhnnews.comment.mine.MyCommentActivity;
import cn.com.elrotor.mobile.xhnnews.comment.publish.CommentPublishActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$comment implements IRouteGroup {
  /**
   * Entries go into the atlas map the caller passes in. Map.put replaces any entry already stored
   * under the same key, so paths must stay unique across every group that loads into that map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/comment/act", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/comment/act", "comment", null, -1, -2147483648));
    atlas.put("/comment/my", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/comment/my", "comment", null, -1, -2147483648));
    atlas.put("/comment/publish", RouteMeta.build(RouteType.ACTIVITY, CommentPublishActivity.class, "/comment/publish", "comment", null, -1, -2147483648));
    atlas.put("/comment/reply", RouteMeta.build(RouteType.ACTIVITY, CommentDetailMvpActivity.class, "/comment/reply", "comment", null, -1, -2147483648));
  }
}
