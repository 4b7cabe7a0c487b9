/*
 * Carries the message text given at construction for subscribers to show.
 */
package cn.com.elrotor.mobile.common.rxbusevent.message;

/**
 * A push message for the main screen to show in a dialog.
 */
public class PushMessageEvent {
    public String message;

    public PushMessageEvent(String message) {
        this.message = message;
    }
}
