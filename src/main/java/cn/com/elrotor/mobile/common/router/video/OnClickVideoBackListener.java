/*
 * One no-argument callback, called when the back control is tapped.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击播放器的返回的监听（IVideoPlayerService）
 */
public interface OnClickVideoBackListener {
    void onBack();
}
