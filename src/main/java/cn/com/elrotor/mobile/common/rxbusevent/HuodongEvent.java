package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The activity (huodong) entry of the app config changed.
 */
public class HuodongEvent {}
