/*
 * Writes messages to Android's log at error or debug level under one fixed tag. error is an alias
 * of e, and debug and log are aliases of d.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.util.Log;

/**
 * The older version's log calls, all under one tag.
 */
public class LogUtil {
    private static final String TAG = "xhncloud";

    public static void e(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        e(message);
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        d(message);
    }

    public static void log(String message) {
        d(message);
    }
}
