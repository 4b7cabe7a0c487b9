/*
 * Both fields start null and are set by the sender; depending on which list should react, either
 * one may stay null.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The user marked what is shown as not of interest (share popup); the short-video lists read the
 * item's id, a channel's list reloads when the event carries the disliked item.
 */
public class DislikeEvent {
    public String id;
    public Object dislikedItem;
}
