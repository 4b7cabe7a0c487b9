/*
 * Holds the one VideoPlayerView last set up, weakly so a closed screen can still be collected, and
 * forwards activity pause, resume and teardown to it; calls with no player do nothing.
 */
package cn.com.elrotor.mobile.video;

import java.lang.ref.WeakReference;

/**
 * The older version's video player on screen, paused and resumed with its activity.
 */
public class VideoPlayerManager {
    private static WeakReference<VideoPlayerView> current = new WeakReference<>(null);

    static void setCurrent(VideoPlayerView player) {
        current = new WeakReference<>(player);
    }

    public static void onResume() {
        if (current.get() != null) {
            current.get().resume();
        }
    }

    public static void onPause() {
        if (current.get() != null) {
            current.get().pause();
        }
    }

    public static void release() {
        if (current.get() != null) {
            current.get().release();
        }
        // Forgets the player after release, so later pause and resume calls are ignored.
        current = new WeakReference<>(null);
    }
}
