/*
 * Maps /witness/personal_home_page to WitnessPersonalHomePageActivity in the witness group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$witness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The class shares the witness package with the video group's two screens. It gets a group of
    // its own because its path starts with /witness, not /video.
    atlas.put("/witness/personal_home_page", RouteMeta.build(RouteType.ACTIVITY, WitnessPersonalHomePageActivity.class, "/witness/personal_home_page", "witness", null, -1, -2147483648));
  }
}
