/*
 * Response bean: stateCode is a boxed Integer and can be null, and data carries one signed flag.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * Whether the user has signed in today (usergrow points/sign).
 */
@NotProguard
public class TodaySignResponseData {
    public Integer stateCode;
    public Data data;

    @NotProguard
    public static class Data {
        public boolean signed;
    }
}
