/*
 * Stand-in for the JPush SDK (cn.jpush.android.api, a push service that is not rebuilt): it
 * registers nothing and delivers no push.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
