/*
 * Stateless helpers for pixels, the soft keyboard, images, network state, files and small string
 * checks. The only shared state is appContext, which the application sets. Several methods only
 * forward to another: dip2px to dp2px, hideKeyboard to hideSoftInput, and afterClick and
 * avoidRepeatClick to onViewClicked. A change of behaviour therefore belongs in the target method.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen, keyboard, network and small text helpers of the older version.
 */
public class ScreenUtil {
    /**
     * The application, set when it starts.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * How long a tapped view stays disabled against double taps.
     */
    private static final long CLICK_PAUSE_MS = 1000;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Banners are half as high as the screen is wide.
     */
    public static int getBannerHeight(Context context) {
        // Integer division: a 1080-pixel-wide screen gives a 540-pixel banner, and an odd width
        // rounds down.
        return getScreenWidth(context) / 2;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 makes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Frees the bitmap an image view shows and clears it.
     */
    public static void recycleImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // The drawable is detached first, so the view never draws a recycled bitmap.
        imageView.setImageDrawable(null);
        // Only a bitmap drawable whose bitmap exists and is not yet recycled gets recycled, so a
        // second call on the same bitmap does nothing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && !((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when there is no service, no active network, or a network that is not connected.
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // No flags are passed, so the hide is not limited to a keyboard that was shown
            // implicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so nothing happens.
        if (focus != null) {
            hideSoftInput(focus);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void clearFocus(View view) {
        view.clearFocus();
        hideSoftInput(view);
    }

    /**
     * Loads a picture into an image view, with one picture while it loads and one on failure.
     */
    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int placeholder, int error) {
        // Placeholder and error are drawable resource ids, and the load follows the lifecycle of
        // the given Glide RequestManager.
        requestManager.load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Disables a tapped view for a moment, so that a double tap acts once.
     */
    public static void onViewClicked(final View view) {
        // A runnable posted to the view turns it back on after CLICK_PAUSE_MS, so taps within one
        // second of the first are ignored.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, CLICK_PAUSE_MS);
    }

    public static void afterClick(View view) {
        onViewClicked(view);
    }

    public static void avoidRepeatClick(View view) {
        onViewClicked(view);
    }

    /**
     * A new file in the shared pictures folder, named by the time, with the given suffix.
     */
    public static File createFileName(String suffix) {
        // Only the path is made: the file itself is not created on disk.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name includes milliseconds, so two calls in the same second still differ. The stem
        // is 17 digits, followed by the suffix.
        return new File(folder, new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + suffix);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The id of a resource of the given R class, by its name; 0 when there is none.
     */
    public static int getResId(String name, Class<?> rClass) {
        try {
            // Reads the static int field with that name through reflection, which is why getInt
            // takes null. A missing field, a wrong type or any other failure gives 0, which is
            // never a valid resource id.
            return rClass.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getSdPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean isMobileNumber(String number) {
        // The whole string must be eleven digits beginning with 1: a 1 followed by ten digits
        // passes, while twelve digits or a leading 2 fail. null gives false.
        return number != null && number.matches("1\\d{10}");
    }

    public static String htmlToText(String html) {
        // Tags are dropped and entities such as &amp; are decoded, leaving plain text.
        return Html.fromHtml(html).toString();
    }
}
