/*
 * Builds name/appId (Android release) with a trailing space, reading appId at call time:
 * "xhncloud" with id 42 on Android 9 gives "xhncloud/42 (Android 9) ".
 */
package cn.com.elrotor.mobile.network;

import android.os.Build;

import cn.com.elrotor.mobile.network.config.NetworkConfig;

/**
 * The part the older version's web views add to their user agent, by which its pages know the app.
 */
public class UserAgentUtil {

    public static String buildUserAgent(String clientName) {
        return clientName + "/" + NetworkConfig.appId + " (Android " + Build.VERSION.RELEASE + ") ";
    }

    public static String getUserAgent(String key) {
        return buildUserAgent(key);
    }
}
