/*
 * Two no-argument callbacks, one per direction; neither names the target video.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 切换视频的监听（IVideoPlayerService）
 */
public interface OnClickVideoSwitchListener {
    void onSwitchNext();
    void onSwitchPrevious();
}
