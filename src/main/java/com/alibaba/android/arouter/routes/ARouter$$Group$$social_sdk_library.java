/*
 * Puts the two social_sdk_library routes into ARouter's table: UmengService as a provider for
 * sharing and WebPageActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrotor.xhn.social_sdk_library.UmengService;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import java.util.Map;

/**
 * Routes of the "social_sdk_library" group.
 */
public class ARouter$$Group$$social_sdk_library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/social_sdk_library/custom_share_service", RouteMeta.build(RouteType.PROVIDER, UmengService.class, "/social_sdk_library/custom_share_service", "social_sdk_library", null, -1, -2147483648));
    // ServicesBannerView navigates to this path with "url" and "title" extras, which
    // WebPageActivity reads from its intent.
    atlas.put("/social_sdk_library/web", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/social_sdk_library/web", "social_sdk_library", null, -1, -2147483648));
  }
}
