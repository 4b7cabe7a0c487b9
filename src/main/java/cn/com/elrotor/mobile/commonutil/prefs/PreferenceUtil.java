/*
 * Keeps one-time flags and small values in one private SharedPreferences file, "main_prefs", which
 * every method opens afresh through prefs. Writes use apply, so they return before the value
 * reaches disk, yet a later read through the same preferences sees it at once. The login token and
 * the located place are not kept here: they are handed on to AppPrefs. The two one-time flags only
 * ever move from unset to true, and nothing here clears them.
 */
package cn.com.elrotor.mobile.commonutil.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The main screen's stored state: one-time steps, the last update check and the located place
 * (kept with AppPrefs' user and place fields).
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
    }

    public static boolean needRequestPermissions(Context context) {
        // True until setPermissionsRequested has run once, because the stored flag defaults to
        // false.
        return !prefs(context).getBoolean("permissions_requested", false);
    }

    public static void setPermissionsRequested(Context context) {
        prefs(context).edit().putBoolean("permissions_requested", true).apply();
    }

    public static boolean isGuideShown(Context context) {
        return prefs(context).getBoolean("guide_shown", false);
    }

    public static void setGuideShown(Context context) {
        prefs(context).edit().putBoolean("guide_shown", true).apply();
    }

    /**
     * When the area list was last fetched, 0 before the first time.
     */
    public static long getAreaUpdateTime(Context context) {
        return prefs(context).getLong("area_update_time", 0);
    }

    public static void setAreaUpdateTime(Context context, long time) {
        prefs(context).edit().putLong("area_update_time", time).apply();
    }

    public static void setLatestVersion(Context context, boolean latest) {
        prefs(context).edit().putBoolean("latest_version", latest).apply();
    }

    public static void saveUpdateInfo(Context context, String versionName, String downloadUrl) {
        // Both strings go in one edit, so the version name and its download address are written
        // together.
        prefs(context).edit().putString("update_version", versionName).putString("update_url", downloadUrl).apply();
    }

    public static void setLoginToken(Context context, String token) {
        AppPrefs.putString(context, "oauth_token", token);
    }

    public static void saveLocation(Context context, String latitude, String longitude, String province,
                                    String city, String district, String address, String areaCode) {
        AppPrefs.saveLocation(context, latitude, longitude, province, city, district, address, areaCode);
    }
}
