package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

/**
 * Today's sign-in state was reloaded.
 */
public class TodaySignUpdateEvent {
}
