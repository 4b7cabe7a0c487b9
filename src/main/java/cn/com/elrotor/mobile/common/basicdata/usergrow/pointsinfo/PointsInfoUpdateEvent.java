package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

/**
 * The points rules or the user's points were reloaded.
 */
public class PointsInfoUpdateEvent {
}
