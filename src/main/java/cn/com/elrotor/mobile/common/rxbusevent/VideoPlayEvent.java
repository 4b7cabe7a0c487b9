/*
 * Event carrying whether a video is playing. Creating it with true immediately pauses the audio
 * player found at route /audio/audioplayerservice, before the event is posted, and skips the pause
 * when no provider is found.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;

/**
 * 视频是否正在播放事件
 */
public class VideoPlayEvent {
    public boolean playing;

    public VideoPlayEvent(boolean playing) {
        this.playing = playing;
        if (playing) {
            IAudioPlayerService iAudioPlayerService = RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");
            if (iAudioPlayerService != null) {
                iAudioPlayerService.pause();
            }
        }

    }
}
