/*
 * Tells ARouter that routes of the app_update group are held in ARouter$$Group$$app_update; the
 * group name is not the module's name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the versionupdate module.
 */
public class ARouter$$Root$$versionupdate implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app_update", ARouter$$Group$$app_update.class);
  }
}
