/*
 * VideoPlayerView calls onShare on every tap, with nothing passed or returned.
 */
package cn.com.elrotor.mobile.video.listener;

/**
 * Told of a tap on the player's share button.
 */
public interface OnShareListener {
    void onShare();
}
