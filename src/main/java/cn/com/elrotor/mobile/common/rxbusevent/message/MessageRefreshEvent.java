package cn.com.elrotor.mobile.common.rxbusevent.message;

/**
 * The unread message count changed.
 */
public class MessageRefreshEvent {
}
