/*
 * A mutable flag holder; success stays false until the sender sets it.
 */
package cn.com.elrotor.loginutil.event;

/**
 * The mobile number was bound to the account (success) or not.
 */
public class BandPhoneEvent {
    public boolean success;
}
