package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The share popup asks the page for a long picture of itself.
 */
public class LongPicEvent {}
