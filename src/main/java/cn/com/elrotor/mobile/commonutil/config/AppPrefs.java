/*
 * Reads the comma-separated channel_types value from the app_config preferences.
 */
package cn.com.elrotor.mobile.commonutil.config;

import android.content.Context;
import android.text.TextUtils;

/**
 * The kinds of channel the subscription page lists first; the server's app settings store them
 * comma-separated.
 */
public class AppPrefs {

    public static String[] getChannelTypes(Context context) {
        String types = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("channel_types", "");
        // An empty value gives one empty string; split drops trailing empties, so "a,b," gives
        // ["a", "b"].
        return TextUtils.isEmpty(types) ? new String[]{""} : types.split(",");
    }
}
