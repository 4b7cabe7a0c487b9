/*
 * Registers two activity routes in the video group, /video/witness/detail and
 * /video/witness/submit. Each path has three segments, and the first one still equals the group
 * name.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither route declares parameter types. Both end with the same -1 and Integer.MIN_VALUE
    // arguments as every entry in these files.
    atlas.put("/video/witness/detail", RouteMeta.build(RouteType.ACTIVITY, WitnessDetailActivity.class, "/video/witness/detail", "video", null, -1, -2147483648));
    atlas.put("/video/witness/submit", RouteMeta.build(RouteType.ACTIVITY, WitnessSubmitActivity.class, "/video/witness/submit", "video", null, -1, -2147483648));
  }
}
