/*
 * One no-argument callback; the listener gathers whatever it shares.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击播放器的分享的监听（IVideoPlayerService）
 */
public interface OnClickVideoShareListener {
    void onShare();
}
