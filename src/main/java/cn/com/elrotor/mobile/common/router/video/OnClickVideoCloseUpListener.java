/*
 * One no-argument callback, called when the player is collapsed.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 收起播放器的监听（IVideoPlayerService）
 */
public interface OnClickVideoCloseUpListener {
    void onCloseUp();
}
