package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Stop the audio that is playing (news read aloud, audio lists).
 */
public class AudioStopEvent {
}
