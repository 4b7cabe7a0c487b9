/*
 * Carries one flag set at construction: true keeps the screen on, false lets it turn off.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 播放时保持屏幕常亮事件
 */
public class KeepScreenOnEvent {
    public boolean keepScreenOn;

    public KeepScreenOnEvent(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }
}
