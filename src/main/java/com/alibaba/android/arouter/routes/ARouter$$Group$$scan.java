/*
 * Fills ARouter's table for the scan group with two activity routes, one to ScanActivity and one
 * to ScanResultActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.scanlibrary.ScanActivity;
import cn.com.elrotor.mobile.scanlibrary.ScanResultActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the "scan" group.
 */
public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/activity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/activity", "scan", null, -1, -2147483648));
    // The parameter map declares an extra named "result" with type code 8, which ARouter uses when
    // it injects that extra into ScanResultActivity.
    atlas.put("/scan/result", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class, "/scan/result", "scan", new HashMap<String, Integer>() {{put("result", 8); }}, -1, -2147483648));
  }
}
