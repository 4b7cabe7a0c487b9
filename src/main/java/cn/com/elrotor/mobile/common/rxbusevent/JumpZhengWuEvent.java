package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the main screen to open the government service page.
 */
public class JumpZhengWuEvent {}
