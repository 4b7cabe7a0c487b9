/*
 * Lets ARouter find speech-module providers by interface name. Each key is an interface's full
 * name, and each value repeats the route of the implementing class. The three entries must agree
 * with the group tables that hold the same paths.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.wxhn.speech.audiofloat.AudioPlayerService;
import cn.com.elrotor.mobile.wxhn.speech.tts.SpeechTtsPlayerService;
import cn.com.elrotor.mobile.wxhn.speech.tts.SpeechTtsToolsService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The providers of the speech module, by the interface they implement.
 */
public class ARouter$$Providers$$speech implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This entry's path and group are audio rather than speech, so it must stay in step with
    // ARouter$$Group$$audio.
    providers.put("cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService", RouteMeta.build(RouteType.PROVIDER, AudioPlayerService.class, "/audio/audioplayerservice", "audio", null, -1, -2147483648));
    // Lookup goes by this exact string, so renaming or moving the interface without changing the
    // key breaks the lookup.
    providers.put("cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService", RouteMeta.build(RouteType.PROVIDER, SpeechTtsPlayerService.class, "/speech/speechplayerservice", "speech", null, -1, -2147483648));
    providers.put("cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService", RouteMeta.build(RouteType.PROVIDER, SpeechTtsToolsService.class, "/speech/speechservice", "speech", null, -1, -2147483648));
  }
}
