/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: its log helper.
 */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private static final String TAG = "DKPlayer";

    private L() {
    }

    public static void i(String msg) {
        // This always logs, while DKPlayer's L logs only when logging is enabled.
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
