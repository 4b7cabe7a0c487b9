package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The news tab's top background changed.
 */
public class NewsTopEvent {}
