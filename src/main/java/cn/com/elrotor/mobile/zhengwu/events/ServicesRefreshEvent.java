package cn.com.elrotor.mobile.zhengwu.events;

/**
 * The service page was refreshed; its sub pages reload their lists.
 */
public class ServicesRefreshEvent {}
