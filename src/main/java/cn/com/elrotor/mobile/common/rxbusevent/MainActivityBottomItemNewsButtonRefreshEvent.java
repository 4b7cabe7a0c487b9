package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The news button in its refresh style was tapped: the visible news list goes to the top and
 * refreshes.
 */
public class MainActivityBottomItemNewsButtonRefreshEvent {}
