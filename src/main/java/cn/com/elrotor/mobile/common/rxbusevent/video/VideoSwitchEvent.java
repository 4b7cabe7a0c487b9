/*
 * Carries the full-screen flag given at construction in a public field.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 视频全屏切换事件
 */
public class VideoSwitchEvent {
    public boolean fullScreen;

    public VideoSwitchEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
