/*
 * Stand-in for FileLogger (com.bosphere.android:filelogger, not served): the log calls the app
 * makes, written to the Android log.
 */
package com.bosphere.filelogger;

import android.util.Log;

public class FL {
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
