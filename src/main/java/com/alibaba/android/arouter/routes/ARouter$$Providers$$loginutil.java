/*
 * Lets ARouter find a provider by interface name. The key is the full name of LoginService, and
 * the value repeats the /user_service/login_util route, so asking for the LoginService class
 * resolves to LoginUtil.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.loginutil.LoginUtil;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The providers of the loginutil module, by the interface they implement.
 */
public class ARouter$$Providers$$loginutil implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("cn.com.elrotor.mobile.common.router.loginutil.LoginService", RouteMeta.build(RouteType.PROVIDER, LoginUtil.class, "/user_service/login_util", "user_service", null, -1, -2147483648));
  }
}
