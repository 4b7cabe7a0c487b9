package cn.com.elrotor.mobile.common.rxbusevent.video;

/**
 * A video of the recommended list started playing in the list.
 */
public class RecommendedVideoViewPlayEvent {
}
