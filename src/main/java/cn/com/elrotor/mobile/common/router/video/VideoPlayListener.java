/*
 * Three no-argument callbacks for start, pause and completion of playback.
 */
package cn.com.elrotor.mobile.common.router.video;

/**
 * 播放器的播放状态的监听（IVideoPlayerService）
 */
public interface VideoPlayListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayComplete();
}
