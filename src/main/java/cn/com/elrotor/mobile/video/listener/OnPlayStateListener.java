/*
 * onStart fires only when a tap starts playback; pausing calls neither method.
 */
package cn.com.elrotor.mobile.video.listener;

/**
 * Told when the player starts and when its video ends.
 */
public interface OnPlayStateListener {
    void onStart();

    void onComplete();
}
