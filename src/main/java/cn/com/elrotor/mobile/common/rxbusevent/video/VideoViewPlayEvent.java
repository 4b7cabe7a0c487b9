/*
 * No constructor sets position, so the sender assigns it, and it is 0 otherwise.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * A list video started playing; position is its place in the list.
 */
public class VideoViewPlayEvent {
    public int position;
}
