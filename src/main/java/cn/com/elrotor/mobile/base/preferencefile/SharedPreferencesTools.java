/*
 * Wraps Android SharedPreferences behind static getters and setters. Each one opens its file by
 * name through BaseApplication.INSTANCE, so it works the same whatever Context the caller passes.
 * Most values live in one common file under fixed keys, and some keys add an id suffix, giving one
 * entry per news item, comment or video. Structured values are packed into strings: location
 * fields joined by '|', column types by ',', and allow lists as JSON arrays parsed with Gson.
 * Every write uses apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a set sees the new value.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The app's stored settings and state: common data in one preferences file, the logged-in user's
 * fields in another, the first-run guides in a third.
 */
public class SharedPreferencesTools {
    /**
     * These name three separate preference files, so clearing USER_INFO leaves common data and
     * guides untouched.
     */
    private static final String COMMON_DATA = "common_data";
    private static final String USER_INFO = "USERINFO";
    private static final String GUIDE = "guide";
    /**
     * Keys of the two packed location strings in the common file.
     */
    private static final String LOCATION_ADDRESS = "location_address";
    private static final String LOCATION = "location";
    /**
     * city, province, street, address, district, adcode: the fields a location fix stores.
     */
    private static final int LOCATION_ADDRESS_FIELDS = 6;

    private static SharedPreferences commonData() {
        // Called on every access; Android keeps one SharedPreferences instance per file name, so
        // this is a lookup, not a reload from disk.
        return BaseApplication.INSTANCE.getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(String name) {
        return BaseApplication.INSTANCE.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getCommonDataBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is missing; if the key holds a value of another type,
        // getBoolean throws ClassCastException.
        return commonData().getBoolean(key, defaultValue);
    }

    public static void setCommonDataBoolean(String key, boolean value) {
        commonData().edit().putBoolean(key, value).apply();
    }

    public static String getCommonDataString(String key, String defaultValue) {
        // Passing null as defaultValue lets a caller tell a missing key from a stored empty
        // string, as MvvmBaseModel does.
        return commonData().getString(key, defaultValue);
    }

    public static void setCommonDataString(String key, String value) {
        // Storing null removes the key, so a later get returns the caller's default.
        commonData().edit().putString(key, value).apply();
    }

    public static int getCommonDataInt(String key, int defaultValue) {
        return commonData().getInt(key, defaultValue);
    }

    public static void setCommonDataInt(String key, int value) {
        commonData().edit().putInt(key, value).apply();
    }

    /**
     * A field of the logged-in user (uid, oauth_token, nickname, photo, mobile, ...); "" when
     * nobody is logged in.
     */
    public static String getUserInfo(String key) {
        // Returning "" rather than null lets callers test with TextUtils.isEmpty or compare
        // strings without a null check.
        return prefs(USER_INFO).getString(key, "");
    }

    public static boolean isLogin() {
        // Login is judged by the oauth_token field alone, so stored profile fields without a token
        // count as logged out.
        return !TextUtils.isEmpty(getUserInfo("oauth_token"));
    }

    public static void clearUserInfo(Context context) {
        // Clears every field of the user file in one edit, the token included, so isLogin turns
        // false right away.
        prefs(USER_INFO).edit().clear().apply();
    }

    /**
     * Whether the first-run guide with that key is still to be shown.
     */
    public static boolean isShowGuide(Context context, String key) {
        // A key that was never cancelled reads true, so every new guide key starts out shown.
        return prefs(GUIDE).getBoolean(key, true);
    }

    public static void cancelGuide(Context context, String key) {
        // Cancelling is per key, and nothing in this class sets a guide back to true.
        prefs(GUIDE).edit().putBoolean(key, false).apply();
    }

    /**
     * The address of the last location fix: city, province, street, address, district, adcode;
     * empty strings before the first fix.
     */
    public static String[] getLocationAddress() {
        // Starts with six empty strings, so the caller always gets six entries, even before the
        // first fix.
        String[] address = new String[LOCATION_ADDRESS_FIELDS];
        Arrays.fill(address, "");
        String stored = commonData().getString(LOCATION_ADDRESS, "");
        // The limit -1 keeps empty trailing fields: "a|b||||f" splits to six parts with the empty
        // ones in place. With nothing stored, "" splits to a single empty part.
        String[] parts = stored.split("\\|", -1);
        // Copies at most six parts: a shorter string leaves the rest as "", and parts past the
        // sixth are dropped.
        for (int i = 0; i < parts.length && i < address.length; i++) {
            address[i] = parts[i];
        }
        return address;
    }

    /**
     * Latitude and longitude of the last location fix, as text; empty before the first fix.
     */
    public static String[] getLocation(Context context) {
        // The default "|" splits to two empty strings. A stored value without '|' gives one part,
        // and the second entry falls back to "". Example: "1.5|2.5" gives {"1.5", "2.5"}.
        String[] location = commonData().getString(LOCATION, "|").split("\\|", -1);
        return new String[]{location[0], location.length > 1 ? location[1] : ""};
    }

    public static void setLocationAddress(String city, String province, String street, String address, String district, String adcode) {
        // Fields are joined in the same order getLocationAddress reads them back by index.
        commonData().edit().putString(LOCATION_ADDRESS, TextUtils.join("|", new String[]{city, province, street, address, district, adcode})).apply();
    }

    public static void setLocation(String latitude, String longitude) {
        // Stored as one string, so latitude and longitude are always replaced together.
        commonData().edit().putString(LOCATION, latitude + "|" + longitude).apply();
    }

    public static boolean getAutoUpdate() {
        // Auto update reads as on until setAutoUpdate(false) is called.
        return commonData().getBoolean("auto_update", true);
    }

    /**
     * The newer version the update check found.
     */
    public static void setNewVersion(Context context, String versionName, String versionCode) {
        // Name and code go into one edit, so they are saved together.
        commonData().edit().putString("new_version_name", versionName).putString("new_version_code", versionCode).apply();
    }

    public static boolean getXhnBigScreenModeEnable() {
        // Off until setXhnBigScreenModeEnable(true) is called.
        return commonData().getBoolean("xhn_big_screen_mode", false);
    }

    /**
     * True until setIsFirst() marks the first start as done.
     */
    public static boolean getIsFirst() {
        return commonData().getBoolean("is_first", true);
    }

    public static void setIsFirst() {
        commonData().edit().putBoolean("is_first", false).apply();
    }

    /**
     * The column groups of the channel panel, stored with the channel list.
     */
    public static String[] getColumnType(Context context) {
        String stored = commonData().getString("column_type", "");
        // An empty stored value yields an empty array rather than {""}, which split would give.
        // Example: "a,b" gives {"a", "b"}.
        return TextUtils.isEmpty(stored) ? new String[0] : stored.split(",");
    }

    public static void setColumnType(Context context, List<String> columnTypes) {
        // Packs the list into the comma string that getColumnType splits; an empty list stores "",
        // which reads back as an empty array.
        commonData().edit().putString("column_type", TextUtils.join(",", columnTypes)).apply();
    }

    public static long getWelcomeAdCacheTime() {
        // Returns 0 while no time has been stored.
        return commonData().getLong("welcome_ad_cache_time", 0);
    }

    public static void setWelcomeAdCacheTime(long time) {
        commonData().edit().putLong("welcome_ad_cache_time", time).apply();
    }

    public static String getHuodong(Context context) {
        return commonData().getString("huodong", "");
    }

    public static void setHuodong(Context context, String huodong) {
        commonData().edit().putString("huodong", huodong).apply();
    }

    public static void setShowHuodong(boolean show) {
        commonData().edit().putBoolean("show_huodong", show).apply();
    }

    public static String getHuodongDate() {
        return commonData().getString("huodong_date", "");
    }

    public static String getHuodongLastPic() {
        return commonData().getString("huodong_last_pic", "");
    }

    public static void setHuodongDateAndPic(String date, String pic) {
        // Date and picture go into one edit, so the two stay paired.
        commonData().edit().putString("huodong_date", date).putString("huodong_last_pic", pic).apply();
    }

    public static String getServiceTag() {
        return commonData().getString("service_tag", "");
    }

    public static void setServiceTag(String serviceTag) {
        commonData().edit().putString("service_tag", serviceTag).apply();
    }

    /**
     * Whether the service page, when it next opens, shows its second category.
     */
    public static boolean getJumpServices() {
        return commonData().getBoolean("jump_services", false);
    }

    public static void setJumpServices(boolean jump) {
        commonData().edit().putBoolean("jump_services", jump).apply();
    }

    public static String getPushDeviceToken() {
        // An empty string while no token has been stored.
        return commonData().getString("push_device_token", "");
    }

    public static void setPushDeviceToken(String token) {
        commonData().edit().putString("push_device_token", token).apply();
    }

    public static String getRefreshText(Context context) {
        return commonData().getString("refresh_text", "");
    }

    public static void setRefreshText(Context context, String text) {
        commonData().edit().putString("refresh_text", text).apply();
    }

    /**
     * The schemes of other apps that pages may open (the server's allow list).
     */
    public static List<String> getAllowScheme() {
        // Gives an empty list rather than null when nothing is stored, so callers can iterate
        // directly.
        return stringList(commonData().getString("allow_scheme", ""));
    }

    public static void setAllowScheme(String json) {
        // Stores the JSON text as given; it is parsed only when read back.
        commonData().edit().putString("allow_scheme", json).apply();
    }

    /**
     * The toast shown before opening each allowed scheme, in the same order.
     */
    public static List<String> getAllowSchemeToast() {
        // Parsed on every call, so each read builds a new list.
        return stringList(commonData().getString("allow_scheme_toast", ""));
    }

    private static List<String> stringList(String json) {
        // An empty or missing value skips Gson. Gson returns null for the text "null", and the
        // null check turns either case into a new empty ArrayList.
        List<String> list = TextUtils.isEmpty(json) ? null
                : new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void setAllowSchemeToast(String json) {
        commonData().edit().putString("allow_scheme_toast", json).apply();
    }

    public static void setMainTab(Context context, String json) {
        commonData().edit().putString("main_tab", json).apply();
    }

    public static String getNewsTopbg(Context context) {
        return commonData().getString("news_top_bg", "");
    }

    public static void setNewsTopbg(Context context, String json) {
        commonData().edit().putString("news_top_bg", json).apply();
    }

    public static String getUuidToken(Context context) {
        return commonData().getString("uuid_token", "");
    }

    public static void setUuidToken(Context context, String token) {
        commonData().edit().putString("uuid_token", token).apply();
    }

    public static void setVVip(Context context, String json) {
        commonData().edit().putString("v_vip", json).apply();
    }

    public static void setPublishData(String json) {
        commonData().edit().putString("publish_data", json).apply();
    }

    public static void setNewsDetailCss(String css) {
        commonData().edit().putString("news_detail_css", css).apply();
    }

    public static void setNewsDetailJs(String js) {
        commonData().edit().putString("news_detail_js", js).apply();
    }

    /**
     * The detail page's CSS that the platform sent, else the app's own (assets/newsDetail.css);
     * the app has one style for every css type.
     */
    public static String getNewsDetailCss(int cssType) {
        // The stored CSS wins; the asset is read only when nothing was stored.
        String css = commonData().getString("news_detail_css", "");
        if (TextUtils.isEmpty(css)) {
            try (InputStream in = BaseApplication.INSTANCE.getAssets().open("newsDetail.css")) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // file as one token.
                css = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (IOException e) {
                // An unreadable asset falls back to "", so callers always receive a string.
                css = "";
            }
        }
        return css;
    }

    /**
     * The detail page's script that the platform sent; empty when the page is to use the app's own.
     */
    public static String getNewsDetailJs(int cssType) {
        return commonData().getString("news_detail_js", "");
    }

    /**
     * Where the news was left scrolled to, in pixels ("0" when never read).
     */
    public static String getReadNewsLocation(Context context, String newsId) {
        // The key embeds the news id, giving one entry per article. The position is kept as text,
        // so callers parse it themselves.
        return commonData().getString("news_scroll_" + newsId, "0");
    }

    public static void setReadNewsDetail(Context context, String newsId, String scrollY) {
        commonData().edit().putString("news_scroll_" + newsId, scrollY).apply();
    }

    /**
     * Whether the news with that id was liked on this device.
     */
    public static boolean isNewsZan(String newsId) {
        // The key is "news_zan_" plus the id; setNewsZan only ever writes true, so in this class a
        // like is never taken back.
        return commonData().getBoolean("news_zan_" + newsId, false);
    }

    public static void setNewsZan(Context context, String newsId) {
        commonData().edit().putBoolean("news_zan_" + newsId, true).apply();
    }

    /**
     * Whether the comment with that id was liked on this device.
     */
    public static boolean isCommentZan(Context context, String commentId) {
        // Same per-id scheme as news likes, under the "comment_zan_" prefix; only true is ever
        // written.
        return commonData().getBoolean("comment_zan_" + commentId, false);
    }

    public static void setCommentZan(Context context, String commentId) {
        commonData().edit().putBoolean("comment_zan_" + commentId, true).apply();
    }

    public static void setRecordFileMaxSize(int size) {
        commonData().edit().putInt("record_file_max_size", size).apply();
    }

    public static void setRecordMaxDuration(int duration) {
        commonData().edit().putInt("record_max_duration", duration).apply();
    }

    /**
     * Whether list videos play by themselves when they stop in view.
     */
    public static boolean getAutoPlayVideo() {
        return commonData().getBoolean("auto_play_video", true);
    }

    /**
     * The text size step of the settings: 0 small, 1 standard, 2 large, 3 extra large.
     */
    public static int getTextSize(Context context) {
        // Defaults to 1, the standard step, when never set.
        return commonData().getInt("text_size", 1);
    }

    public static void setTextSize(Context context, int size) {
        commonData().edit().putInt("text_size", size).apply();
    }

    /**
     * Whether the news with that id was opened from a list on this device.
     */
    public static boolean getNewsReadHistory(String newsId) {
        // One entry per news id, written true by setNewsReadHistory; nothing here removes these
        // keys, so they accumulate.
        return commonData().getBoolean("news_read_" + newsId, false);
    }

    public static void setNewsReadHistory(String newsId) {
        commonData().edit().putBoolean("news_read_" + newsId, true).apply();
    }

    /**
     * Whether the witness video with that id was liked on this device.
     */
    public static boolean isWitnessZan(String id) {
        // Per-id key under the "witness_zan_" prefix; setWitnessZan only writes true.
        return commonData().getBoolean("witness_zan_" + id, false);
    }

    public static void setWitnessZan(String id) {
        commonData().edit().putBoolean("witness_zan_" + id, true).apply();
    }

    /**
     * The account name of the last login, filled in on the login screen; "" before the first.
     */
    public static String getLastUserName(Context context) {
        return commonData().getString("last_user_name", "");
    }

    public static void setLastUserName(Context context, String name) {
        commonData().edit().putString("last_user_name", name).apply();
    }

    public static void setLastNickName(Context context, String nickname) {
        commonData().edit().putString("last_nick_name", nickname).apply();
    }

    public static void setAutoPlayVideo(boolean autoPlay) {
        commonData().edit().putBoolean("auto_play_video", autoPlay).apply();
    }

    /**
     * Whether the smart news push is on.
     */
    public static boolean getAIPush() {
        // Smart push reads as on until setAIPush(false) is called.
        return commonData().getBoolean("ai_push", true);
    }

    public static void setAIPush(boolean enabled) {
        commonData().edit().putBoolean("ai_push", enabled).apply();
    }

    public static void setAutoUpdate(boolean autoUpdate) {
        commonData().edit().putBoolean("auto_update", autoUpdate).apply();
    }

    public static void setXhnBigScreenModeEnable(boolean enabled) {
        commonData().edit().putBoolean("xhn_big_screen_mode", enabled).apply();
    }
}
