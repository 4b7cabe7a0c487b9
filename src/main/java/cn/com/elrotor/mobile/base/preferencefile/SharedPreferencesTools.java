package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The app's stored settings and state, in one preferences file.
 */
public class SharedPreferencesTools {
    private static final String COMMON_DATA = "common_data";

    private static SharedPreferences commonData() {
        return BaseApplication.INSTANCE.getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE);
    }

    public static boolean getCommonDataBoolean(String key, boolean defaultValue) {
        return commonData().getBoolean(key, defaultValue);
    }

    public static void setCommonDataBoolean(String key, boolean value) {
        commonData().edit().putBoolean(key, value).apply();
    }

    public static String getCommonDataString(String key, String defaultValue) {
        return commonData().getString(key, defaultValue);
    }

    public static void setCommonDataString(String key, String value) {
        commonData().edit().putString(key, value).apply();
    }
}
