/*
 * Carries the device token given at construction; it is not checked for null or empty.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Push registration finished with this device token.
 */
public class UPushStateEvent {
    public String deviceToken;

    public UPushStateEvent(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
