/*
 * Indexes the GaodeMapPoiSearch provider under an interface's fully qualified name. The meta
 * carries the path /gaodemap/gaodemapsearch and the group gaodemap.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evnedor.wxhn.gaodemap.GaodeMapPoiSearch;

import java.util.Map;

public class ARouter$$Providers$$xhn_cloud_gaodemap implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key holds only the interface name, and the path appears only inside the RouteMeta.
    providers.put("cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService", RouteMeta.build(RouteType.PROVIDER, GaodeMapPoiSearch.class, "/gaodemap/gaodemapsearch", "gaodemap", null, -1, -2147483648));
  }
}
