/*
 * Fills ARouter's table for the xhnmessage group with three activity routes: comment replies,
 * supports and tougao lists.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListActivity;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListActivity;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table for the "xhnmessage" group: the message lists.
 */
public class ARouter$$Group$$xhnmessage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key must equal the path passed to RouteMeta.build, and every path starts with the group
    // name, so the root class can find this group.
    atlas.put("/xhnmessage/my_comment", RouteMeta.build(RouteType.ACTIVITY, CommentReplyListActivity.class, "/xhnmessage/my_comment", "xhnmessage", null, -1, -2147483648));
    atlas.put("/xhnmessage/my_support", RouteMeta.build(RouteType.ACTIVITY, MySupportListActivity.class, "/xhnmessage/my_support", "xhnmessage", null, -1, -2147483648));
    atlas.put("/xhnmessage/tougao", RouteMeta.build(RouteType.ACTIVITY, TougaoListActivity.class, "/xhnmessage/tougao", "xhnmessage", null, -1, -2147483648));
  }
}
