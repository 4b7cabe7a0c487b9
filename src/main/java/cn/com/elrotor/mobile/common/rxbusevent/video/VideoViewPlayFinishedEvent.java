/*
 * position has no constructor; it stays 0 unless the sender sets it.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * A list video played to its end; position is its place in the list.
 */
public class VideoViewPlayFinishedEvent {
    public int position;
}
