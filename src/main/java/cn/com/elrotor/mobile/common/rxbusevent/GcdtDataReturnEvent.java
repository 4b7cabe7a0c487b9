package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The first channel page has loaded its data.
 */
public class GcdtDataReturnEvent {}
