/*
 * Fills ARouter's table for the speech group with one fragment route and two provider routes.
 * ARouter$$Providers$$speech maps the providers' interfaces to the same classes and paths.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.wxhn.speech.audio.AudioFragment;
import cn.com.elrotor.mobile.wxhn.speech.tts.SpeechTtsPlayerService;
import cn.com.elrotor.mobile.wxhn.speech.tts.SpeechTtsToolsService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the "speech" group.
 */
public class ARouter$$Group$$speech implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route: navigation() returns a new AudioFragment instance instead of starting a
    // screen.
    atlas.put("/speech/audio_fragment", RouteMeta.build(RouteType.FRAGMENT, AudioFragment.class, "/speech/audio_fragment", "speech", null, -1, -2147483648));
    // The two TTS classes share the speech group with the fragment, so all three entries load
    // together.
    atlas.put("/speech/speechplayerservice", RouteMeta.build(RouteType.PROVIDER, SpeechTtsPlayerService.class, "/speech/speechplayerservice", "speech", null, -1, -2147483648));
    atlas.put("/speech/speechservice", RouteMeta.build(RouteType.PROVIDER, SpeechTtsToolsService.class, "/speech/speechservice", "speech", null, -1, -2147483648));
  }
}
