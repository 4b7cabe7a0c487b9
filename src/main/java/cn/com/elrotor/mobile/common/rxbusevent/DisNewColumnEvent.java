package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Hides the new-column note on the news tab.
 */
public class DisNewColumnEvent {}
