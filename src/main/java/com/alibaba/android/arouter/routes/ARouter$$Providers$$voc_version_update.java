/*
 * Indexes the UpdateApp provider by an interface's fully qualified name rather than by a path.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.versionupdate.UpdateApp;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$voc_version_update implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a class name string, not a path, and it must match the interface's qualified name
    // exactly.
    providers.put("cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService", RouteMeta.build(RouteType.PROVIDER, UpdateApp.class, "/app_update/application", "app_update", null, -1, -2147483648));
  }
}
