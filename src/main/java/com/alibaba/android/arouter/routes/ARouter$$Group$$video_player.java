/*
 * Maps /video_player/service to the VideoPlayerService provider in the video_player group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.video.VideoPlayerService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$video_player implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The xhn_video provider file repeats this class, path and group under an interface name. The
    // path here and that name there are two separate keys for one class.
    atlas.put("/video_player/service", RouteMeta.build(RouteType.PROVIDER, VideoPlayerService.class, "/video_player/service", "video_player", null, -1, -2147483648));
  }
}
