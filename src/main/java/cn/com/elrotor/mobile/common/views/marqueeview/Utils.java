/*
 * Reads screen size and density from the context's resources' display metrics.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class Utils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels as scaled pixels (text size units).
     */
    public static float px2sp(Context context, float px) {
        // Example: 30 px at a scaledDensity of 3 is 10 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
