/*
 * Response bean for the points rules: a code, then data holding config (the points name) and the
 * list of rules.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/**
 * The app's points rules (usergrow points/appPointsInfo).
 */
@NotProguard
public class AppPointsInfoResponseData {
    public int code;
    public Data data;

    @NotProguard
    public static class Data {
        public Config config;
        public List<PointsRule> rules;
    }

    @NotProguard
    public static class Config {
        /**
         * 积分的自定义名称
         */
        public String pointsName;
    }

    /**
     * A rule earns points when a successful request matches its url (and method, when set).
     */
    @NotProguard
    public static class PointsRule {
        /**
         * type is a boxed Integer and can be null, unlike points, which stays an int.
         */
        public Integer type;
        public String url;
        public String method;
        public int points;
    }
}
