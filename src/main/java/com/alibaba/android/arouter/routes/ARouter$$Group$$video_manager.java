/*
 * Maps /video_manager/service to the VideoManagerService provider in the video_manager group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.video.VideoManagerService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$video_manager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The xhn_video provider file registers this same class, path and group under an interface
    // name. The class therefore has two keys: this path here, and that interface name there.
    atlas.put("/video_manager/service", RouteMeta.build(RouteType.PROVIDER, VideoManagerService.class, "/video_manager/service", "video_manager", null, -1, -2147483648));
  }
}
