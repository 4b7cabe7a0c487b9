package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * A location fix was stored.
 */
public class LocationSuccessEvent {}
