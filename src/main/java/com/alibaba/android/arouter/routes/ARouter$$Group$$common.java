/*
 * Registers one activity route, /common/loadingactivity, which resolves to LoadingActivity in the
 * common group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.common.views.loading.LoadingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument gives this route no parameter-type map, unlike the entries in the user and
    // xhnnews groups that pass one.
    atlas.put("/common/loadingactivity", RouteMeta.build(RouteType.ACTIVITY, LoadingActivity.class, "/common/loadingactivity", "common", null, -1, -2147483648));
  }
}
