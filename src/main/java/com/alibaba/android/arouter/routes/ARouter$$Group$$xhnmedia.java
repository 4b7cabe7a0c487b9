/*
 * Registers one fragment route in the xhnmedia group that resolves to BenShiPinFragment.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$xhnmedia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has an empty segment between its two slashes. The key and the stored path are the
    // same string, so callers must pass the double slash exactly to match.
    atlas.put("/xhnmedia//mediafragment", RouteMeta.build(RouteType.FRAGMENT, BenShiPinFragment.class, "/xhnmedia//mediafragment", "xhnmedia", null, -1, -2147483648));
  }
}
