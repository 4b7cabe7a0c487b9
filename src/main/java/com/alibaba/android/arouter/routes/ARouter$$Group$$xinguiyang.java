/*
 * Maps /xinguiyang/play to GuiYangPlayActivity in the xinguiyang group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang.GuiYangPlayActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$xinguiyang implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The activity's package sits under xhnnews, but its group is xinguiyang, taken from the path.
    // That keeps it apart from the xhnnews routes.
    atlas.put("/xinguiyang/play", RouteMeta.build(RouteType.ACTIVITY, GuiYangPlayActivity.class, "/xinguiyang/play", "xinguiyang", null, -1, -2147483648));
  }
}
