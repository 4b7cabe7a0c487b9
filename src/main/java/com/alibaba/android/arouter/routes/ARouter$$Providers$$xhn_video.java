/*
 * Indexes the two video providers by interface name. Each meta carries the same path and group as
 * its entry in the video_player or video_manager route group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.video.VideoManagerService;
import cn.com.elrotor.mobile.video.VideoPlayerService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$xhn_video implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The two puts use different interface keys, so neither replaces the other in the providers
    // map.
    providers.put("cn.com.elrotor.mobile.common.router.video.IVideoPlayerService", RouteMeta.build(RouteType.PROVIDER, VideoPlayerService.class, "/video_player/service", "video_player", null, -1, -2147483648));
    providers.put("cn.com.elrotor.mobile.common.router.video.IVideoManagerService", RouteMeta.build(RouteType.PROVIDER, VideoManagerService.class, "/video_manager/service", "video_manager", null, -1, -2147483648));
  }
}
