package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Shows the new-column note on the news tab.
 */
public class ShowNewColumnEvent {}
