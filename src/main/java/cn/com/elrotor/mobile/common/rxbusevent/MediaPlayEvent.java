/*
 * Carries one playing flag, set at construction, for subscribers to read.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 其他媒体是否正在播放事件
 */
public class MediaPlayEvent {
    public boolean isPlaying;

    public MediaPlayEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
