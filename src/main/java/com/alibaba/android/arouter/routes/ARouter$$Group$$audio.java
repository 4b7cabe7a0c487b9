/*
 * Puts the audio group's only route into ARouter's table. The path /audio/audioplayerservice leads
 * to AudioPlayerService as a provider, with no parameter types and priority -1.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.wxhn.speech.audiofloat.AudioPlayerService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the "audio" group.
 */
public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments are, in order: type, class, path, group, parameter types, priority and
    // extra.
    atlas.put("/audio/audioplayerservice", RouteMeta.build(RouteType.PROVIDER, AudioPlayerService.class, "/audio/audioplayerservice", "audio", null, -1, -2147483648));
  }
}
