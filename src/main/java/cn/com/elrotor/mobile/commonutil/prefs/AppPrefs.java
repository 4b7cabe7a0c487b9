/*
 * Stores the older version's settings as key-value pairs in the USERINFO preferences file, which
 * prefs opens on every call. Writes use apply, so they return before reaching disk, while later
 * reads in the same process already see them. Many methods are plain aliases of another, and the
 * location is kept as seven numbered keys read back by index.
 */
package cn.com.elrotor.mobile.commonutil.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The older version's stored settings: the signed-in user's fields (uid, oauth_token, username,
 * mobile, photo, the bound accounts qq/sina/wechat ...), the located place, text size, the city
 * of the news tab and a few one-time flags.
 */
public class AppPrefs {
    private static final String FILE = "USERINFO";
    /**
     * The seven fields of a located place, in the order saveLocation takes them: latitude,
     * longitude, then the place's address parts.
     */
    private static final int LOCATION_FIELDS = 7;
    /**
     * Returned by getTextSize when no size was ever stored.
     */
    private static final int DEFAULT_TEXT_SIZE = 100;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserInfo(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    /**
     * The signed-in user's id and token.
     */
    public static String[] getUserInfo(Context context) {
        // Index 0 is uid and index 1 is oauth_token, each empty when unset.
        return new String[]{getString(context, "uid"), getString(context, "oauth_token")};
    }

    public static boolean isLogin(Context context) {
        // Signed in means a non-empty oauth_token; uid is not checked.
        return !TextUtils.isEmpty(getString(context, "oauth_token"));
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /**
     * Signs the user out: every user field goes; the last user name stays for the login form.
     */
    public static void clearUserInfo(Context context) {
        String userName = getUserName(context);
        SharedPreferences.Editor editor = prefs(context).edit();
        // These nine keys are removed in one edit; last_username is not among them and is written
        // back unchanged in the same apply, so the login form keeps it.
        for (String key : new String[]{"uid", "oauth_token", "auth", "username", "mobile", "photo", "qq", "sina", "wechat"}) {
            editor.remove(key);
        }
        editor.putString("last_username", userName).apply();
    }

    public static String getUserName(Context context) {
        // Reads last_username, which survives sign-out, so this is the last user's name rather
        // than a sign-in check.
        return prefs(context).getString("last_username", "");
    }

    public static void saveUserName(Context context, String userName) {
        prefs(context).edit().putString("last_username", userName).apply();
    }

    public static void saveUserPhone(Context context, String phone) {
        putString(context, "mobile", phone);
    }

    public static void savePhoneNum(Context context, String phone) {
        saveUserPhone(context, phone);
    }

    public static void setUserPhone(Context context, String phone) {
        saveUserPhone(context, phone);
    }

    public static boolean getBoolean(Context context, String key) {
        // An unset key reads true, so a flag stored this way starts out on.
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveLocation(Context context, String latitude, String longitude, String province,
                                    String city, String district, String address, String areaCode) {
        // Example: key location3 holds the city and location5 the address, following the parameter
        // order.
        String[] fields = {latitude, longitude, province, city, district, address, areaCode};
        SharedPreferences.Editor editor = prefs(context).edit();
        for (int i = 0; i < LOCATION_FIELDS; i++) {
            // Fields are written by index, so the array and LOCATION_FIELDS must stay the same
            // length.
            editor.putString("location" + i, fields[i]);
        }
        editor.apply();
    }

    /**
     * The located place's seven fields, empty before a place was located.
     */
    public static String[] getLocation(Context context) {
        String[] fields = new String[LOCATION_FIELDS];
        for (int i = 0; i < LOCATION_FIELDS; i++) {
            fields[i] = prefs(context).getString("location" + i, "");
        }
        return fields;
    }

    public static String[] getCoordinates(Context context) {
        return getLocation(context);
    }

    public static String[] getAddressInfo(Context context) {
        return getLocation(context);
    }

    public static String[] getAreaInfo(Context context) {
        return getLocation(context);
    }

    public static String[] getLocationInfo(Context context) {
        return getLocation(context);
    }

    /**
     * The located place's address.
     */
    public static String getAddress(Context context) {
        // Index 5 is the address parameter of saveLocation.
        return getLocation(context)[5];
    }

    public static String getLocationAddress(Context context) {
        return getAddress(context);
    }

    public static String getPositionText(Context context) {
        return getAddress(context);
    }

    public static String getCurrentCity(Context context) {
        // Index 3 is the city parameter of saveLocation, which is kept apart from the city_name
        // that the news tab uses.
        return getLocation(context)[3];
    }

    /**
     * The city whose channel the news tab shows.
     */
    public static String getCityName(Context context) {
        return getString(context, "city_name");
    }

    public static void saveCityName(Context context, String city) {
        putString(context, "city_name", city);
    }

    public static int getTextSize(Context context) {
        return prefs(context).getInt("text_size", DEFAULT_TEXT_SIZE);
    }

    public static void setTextSize(Context context, int size) {
        prefs(context).edit().putInt("text_size", size).apply();
    }

    public static long getRefreshTime(Context context, String channelId) {
        // A channel with nothing stored reads as the current time, so it counts as just refreshed.
        return prefs(context).getLong("refresh_time_" + channelId, System.currentTimeMillis());
    }

    public static void setRefreshTime(Context context, String channelId, long time) {
        prefs(context).edit().putLong("refresh_time_" + channelId, time).apply();
    }

    public static void markNewsRead(Context context, String newsId) {
        // One boolean per article, under read_ plus the news id.
        prefs(context).edit().putBoolean("read_" + newsId, true).apply();
    }

    public static boolean hasShownHelp(Context context) {
        return prefs(context).getBoolean("help_shown", false);
    }

    public static void setHelpShown(Context context) {
        prefs(context).edit().putBoolean("help_shown", true).apply();
    }

    public static boolean isPushEnabled(Context context) {
        // Read from the separate push preferences file, and true until set otherwise.
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("isPush", true);
    }

    /**
     * Whether the welcome screen loads every ad picture at once: only until it has done so once.
     */
    public static boolean shouldPreloadAds(Context context) {
        return prefs(context).getBoolean("preload_ads", true);
    }

    public static void resetPreloadAds(Context context) {
        // Writes false, so shouldPreloadAds answers false from then on.
        prefs(context).edit().putBoolean("preload_ads", false).apply();
    }

    /**
     * The push service's id of this device.
     */
    public static void saveRegistrationId(Context context, String registrationId) {
        putString(context, "registration_id", registrationId);
    }

    /**
     * Whether the detail page's swipe-back guide is still to be shown.
     */
    public static boolean isFirstBackGuide(Context context) {
        // Negated, so an unset key means the guide is still due.
        return !prefs(context).getBoolean("back_guide_shown", false);
    }

    public static void setBackGuideShown(Context context) {
        prefs(context).edit().putBoolean("back_guide_shown", true).apply();
    }

    /**
     * Where an article was last scrolled to, "-1" when it was never opened.
     */
    public static String getScrollPosition(Context context, String articleId) {
        // Stored as a string under scroll_ plus the article id, one key per article.
        return prefs(context).getString("scroll_" + articleId, "-1");
    }

    public static void saveScrollPosition(Context context, String articleId, String position) {
        prefs(context).edit().putString("scroll_" + articleId, position).apply();
    }
}
