/*
 * Registers one fragment route, /wenzheng/my_comment_fragment, in the wenzheng group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.comment.mine.MyCommetFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$wenzheng implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The target class sits in the xhnnews comment package. Its group argument is still wenzheng,
    // taken from the path's first segment, not comment.
    atlas.put("/wenzheng/my_comment_fragment", RouteMeta.build(RouteType.FRAGMENT, MyCommetFragment.class, "/wenzheng/my_comment_fragment", "wenzheng", null, -1, -2147483648));
  }
}
