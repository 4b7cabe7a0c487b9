/*
 * Maps the path /app_update/application to the UpdateApp provider in the app_update route group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.versionupdate.UpdateApp;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app_update implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter$$Providers$$voc_version_update registers the same class, path and group again, but
    // keys it by an interface name instead of this path.
    atlas.put("/app_update/application", RouteMeta.build(RouteType.PROVIDER, UpdateApp.class, "/app_update/application", "app_update", null, -1, -2147483648));
  }
}
