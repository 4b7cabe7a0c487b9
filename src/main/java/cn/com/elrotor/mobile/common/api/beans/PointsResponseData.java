/*
 * Response bean whose data names the earned rule and its points. This PointsRule is its own nested
 * class.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * The answer to adding points by a rule: the rule that earned them.
 */
@NotProguard
public class PointsResponseData {
    public int code;
    public PointsRule data;

    @NotProguard
    public static class PointsRule {
        public String ruleName;
        public int points;
    }
}
