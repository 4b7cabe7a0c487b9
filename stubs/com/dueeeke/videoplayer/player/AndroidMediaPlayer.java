/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: the engine on
 * android.media.MediaPlayer.
 */
package com.dueeeke.videoplayer.player;

import android.media.MediaPlayer;
import android.view.Surface;

public class AndroidMediaPlayer extends AbstractPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> eventListener.onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> eventListener.onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            eventListener.onError();
            return true;
        });
    }

    @Override
    public void setDataSource(String path) {
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            eventListener.onError();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            eventListener.onError();
        }
    }

    @Override
    public void start() {
        // DKPlayer reports an IllegalStateException from start or pause as onError, but here it
        // reaches the caller.
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }
}
