package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the main screen to open the county TV page.
 */
public class JumpWatchTVEvent {}
