/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common, not served; a host service that is
 * not rebuilt): the start-up calls the app makes. No key is checked and no server is contacted.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
