/*
 * Registers /user_service/login_util as a provider route to LoginUtil.
 * ARouter$$Providers$$loginutil points the LoginService interface at the same class and path, so
 * lookup by path and lookup by interface both lead to LoginUtil.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.loginutil.LoginUtil;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the "user_service" group.
 */
public class ARouter$$Group$$user_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user_service/login_util", RouteMeta.build(RouteType.PROVIDER, LoginUtil.class, "/user_service/login_util", "user_service", null, -1, -2147483648));
  }
}
