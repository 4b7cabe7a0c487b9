/*
 * Response bean: a code and a data object with the points and rewardPoints counts.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * The logged-in user's points (usergrow points/pointsUser).
 */
@NotProguard
public class PointsInfoResponseData {
    public int code;
    public Data data;

    @NotProguard
    public static class Data {
        public int points;
        public int rewardPoints;
    }
}
