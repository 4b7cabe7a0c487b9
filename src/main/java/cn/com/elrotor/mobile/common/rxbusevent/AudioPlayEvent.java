/*
 * Carries one flag, set at construction and read through the public isPlaying field.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The audio list started (true) or stopped (false) playing.
 */
public class AudioPlayEvent {
    public boolean isPlaying;

    public AudioPlayEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
