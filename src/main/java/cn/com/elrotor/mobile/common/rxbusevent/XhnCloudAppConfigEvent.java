package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The server's app config was loaded.
 */
public class XhnCloudAppConfigEvent {}
