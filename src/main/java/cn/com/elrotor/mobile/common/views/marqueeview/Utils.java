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
}
