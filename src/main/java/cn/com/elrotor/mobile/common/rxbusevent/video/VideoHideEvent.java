/*
 * Carries one hide flag set at construction and read through the public field.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * 视频是否移到小窗口播放事件（true 移入小窗口，false 回到原位置）
 */
public class VideoHideEvent {
    public boolean hide;

    public VideoHideEvent(boolean hide) {
        this.hide = hide;
    }
}
