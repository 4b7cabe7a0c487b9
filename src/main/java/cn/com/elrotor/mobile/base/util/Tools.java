package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bumptech.glide.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the modules.
 */
public class Tools {
    /**
     * Milliseconds a clicked view stays disabled, against double clicks.
     */
    private static final long ENABLE_DELAY = 1000;
    /**
     * Screens at least this many dp wide count as big screens (tablets, TV boxes).
     */
    private static final int BIG_SCREEN_DP = 600;

    public static void setEnableDelay(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ENABLE_DELAY);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPackageName() {
        return BaseApplication.INSTANCE.getPackageName();
    }

    public static int getVersionCode() {
        return BaseApplication.sAppVersionCode;
    }

    public static String getVersion() {
        return BaseApplication.sAppVersionName;
    }

    /**
     * The device's Android id, which the servers use to tell devices apart.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.INSTANCE.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int get_screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return get_screenWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return get_screenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isBigScreen() {
        return BaseApplication.INSTANCE.getResources().getConfiguration().smallestScreenWidthDp >= BIG_SCREEN_DP;
    }

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * A new file name from the time, e.g. 20240501120000123.jpg.
     */
    public static String getNextFileName(String extension) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + extension;
    }

    /**
     * The text with its HTML tags removed.
     */
    public static String filterHtml(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "");
    }

    /**
     * How many Chinese characters the text holds.
     */
    public static int isChinese(String text) {
        int count = 0;
        for (char c : text.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                count++;
            }
        }
        return count;
    }

    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * The Activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The resource ids of an array resource of drawables or mipmaps.
     */
    public static List<Integer> getMipmapArrayToRes(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getResourceId(i, 0));
        }
        array.recycle();
        return ids;
    }

    /**
     * Loads the image as it is (no centre crop), with a placeholder and an error image.
     */
    public static void loadImageWhitoutCenterCrop(RequestManager requestManager, String url, ImageView imageView,
            int placeholder, int error) {
        requestManager.load(url).placeholder(placeholder).error(error).into(imageView);
    }
}
