/*
 * VideoPlayerView calls it first; without one, back finishes the bound activity.
 */
package cn.com.elrotor.mobile.video.listener;

/**
 * Told of a tap on the player's back button.
 */
public interface OnBackListener {
    void onBack();
}
