package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The bottom tabs changed (server tab config).
 */
public class BottomBarChangeEvent {}
