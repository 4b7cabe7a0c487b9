package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * Asks the news tab to refresh its current channel (a tap on the selected news button).
 */
public class NoAiRefreshEvent {}
