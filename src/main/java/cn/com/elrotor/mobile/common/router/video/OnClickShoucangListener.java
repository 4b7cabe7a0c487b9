/*
 * One no-argument callback: the listener learns of the tap but gets no video details.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击播放器的收藏的监听（IVideoPlayerService）
 */
public interface OnClickShoucangListener {
    void onShoucang();
}
