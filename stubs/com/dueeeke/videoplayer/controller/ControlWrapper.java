/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: what a control
 * component may do to the player.
 */
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {
    private final VideoView<?> player;

    public ControlWrapper(VideoView<?> player) {
        this.player = player;
    }

    public void pause() {
        player.pause();
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            // DKPlayer calls start here, but this stub calls resume, which acts only on a paused
            // video.
            player.resume();
        }
    }
}
