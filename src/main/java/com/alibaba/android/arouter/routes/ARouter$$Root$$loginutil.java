/*
 * Points the user and user_service groups at their group classes. Routes under /user_service/,
 * such as the login provider, are resolved through the second entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the loginutil module.
 */
public class ARouter$$Root$$loginutil implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("user_service", ARouter$$Group$$user_service.class);
  }
}
