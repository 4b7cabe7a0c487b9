/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: the engine a
 * VideoView drives. The stand-in's one engine is AndroidMediaPlayer (android.media.MediaPlayer).
 */
package com.dueeeke.videoplayer.player;

import android.view.Surface;

public abstract class AbstractPlayer {
    /** What the engine reports back to its VideoView. */
    public interface PlayerEventListener {
        void onPrepared();

        void onCompletion();

        void onError();
    }

    protected PlayerEventListener eventListener;

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.eventListener = listener;
    }

    public abstract void setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract void setLooping(boolean looping);

    public abstract void setSurface(Surface surface);
}
