package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The user marked what is shown as not of interest (share popup).
 */
public class DislikeEvent {}
