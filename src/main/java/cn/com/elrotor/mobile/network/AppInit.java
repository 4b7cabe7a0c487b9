/*
 * Stores the debug flag here and the app's flag and id in NetworkConfig. getBaseParams and the
 * user agent read these at call time, so init must run before any request.
 */
package cn.com.elrotor.mobile.network;

import android.content.Context;

import cn.com.elrotor.mobile.network.config.NetworkConfig;

/**
 * Gives the older version's requests the app's name and id at the server.
 */
public class AppInit {
    public static boolean debug;

    public static void init(Context context, boolean isDebug, String appFlag, String appId) {
        debug = isDebug;
        NetworkConfig.appFlag = appFlag;
        NetworkConfig.appId = appId;
    }
}
