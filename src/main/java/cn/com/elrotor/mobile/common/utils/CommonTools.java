/*
 * Static helpers shared across the app. They cover window and orientation control, which always
 * resolves the host Activity through Tools.scanForActivity, and clipboard access through the
 * application instance. They also cover number and duration formatting, reflection-based field
 * reads, and a family of Glide image loaders. Every loader first passes the context through
 * isContextAlive, so a null context or a destroyed Activity means no request starts and the
 * ImageView is left untouched. The immersive-mode pair shares the static savedUiVisibility:
 * enterImmersiveMode must run first, and exitImmersiveMode restores the saved flags once and then
 * resets the field to -1.
 */
package cn.com.elrotor.mobile.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Suppresses the lint warning for ignored return values, because the RequestOptions calls below
 * act on the same instance and their results are discarded.
 */
@SuppressLint("CheckResult")
public class CommonTools {

    // 用于保存状态栏和虚拟按键的信息
    public static int savedUiVisibility = -1;

    /**
     * Clears FLAG_FULLSCREEN on the window of the Activity found from the context. It does nothing
     * when the context is null or no Activity can be found from it.
     */
    public static void exitFullScreen(Context context) {
        if (context != null && Tools.scanForActivity(context) != null){
            Tools.scanForActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Counterpart of exitFullScreen: adds FLAG_FULLSCREEN under the same null and no-Activity
     * guards.
     */
    public static void enterFullScreen(Context context) {
        if (context != null && Tools.scanForActivity(context) != null){
            Tools.scanForActivity(context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Requests landscape on the resolved Activity, except when Tools.isBigScreen returns true, in
     * which case the orientation request is left unchanged; lockPortrait uses the same guards.
     */
    public static void lockLandscape(Context context) {
        if (!Tools.isBigScreen() && context != null && Tools.scanForActivity(context) != null) {
            Tools.scanForActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void lockPortrait(Context context) {
        if (!Tools.isBigScreen() && context != null && Tools.scanForActivity(context) != null) {
            Tools.scanForActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Disables the view for a fixed 1000 ms. The no-argument Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one, normally the main thread; the
     * posted Runnable keeps the view referenced until it runs.
     */
    public static void disableViewTemporarily(final View view) {
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view.setEnabled(true);
            }
        }, 1000L);//设置1000毫秒时间延迟
    }

    /**
     * Same as disableViewTemporarily but with a caller-chosen delay in milliseconds. The view is
     * re-enabled when the delay ends, whatever its enabled state has become in the meantime.
     */
    public static void disableViewFor(final View view, int millis) {
        view.setEnabled(false);
        new Handler().postDelayed(() -> view.setEnabled(true), millis);
    }

    /**
     * Gate used by every loader here. It returns false for a null context or an Activity that is
     * already destroyed, and true for anything else, including application contexts. Only a direct
     * Activity instance is checked, so a ContextWrapper around a destroyed Activity still counts
     * as alive.
     */
    public static Boolean isContextAlive(Context context) {
        if (context == null) {
            Logcat.I("Picture loading failed,context is null");
            return false;
        } else {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                Logcat.I("Picture loading failed,activity is destroyed");
                return false;
            }
            //其他情况直接返回true
            return true;
        }
    }

    /**
     * Replaces the clipboard content with empty text. The current clip is first written back, then
     * setText("") is called; any exception from the clipboard service is logged under "Clipboard
     * Error :" rather than thrown.
     */
    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);//给clipboard赋值
                clipboard.setText("");
                clip = clipboard.getPrimaryClip();
            } catch (Exception e) {
                Log.e("Clipboard Error :", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks until read returns -1, so an empty file
     * yields a zero-length array. The method is static synchronized, so concurrent calls from any
     * thread run one at a time on the CommonTools class lock. Open and read failures reach the
     * caller as IOException.
     */
    public static synchronized byte[] readFileBytes(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
        byte[] tmp = new byte[1000];
        int len = 0;
        while ((len = is.read(tmp)) != -1) {
            baos.write(tmp, 0, len);
        }
        is.close();
        baos.close();
        tmp = baos.toByteArray();
        return tmp;
    }

    /**
     * Walks down ContextWrapper base contexts until it finds an Activity, so a wrapped or themed
     * Activity context still resolves. It returns null for a null context or for a chain that ends
     * in a context that is neither, such as the application context.
     */
    @Nullable
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 获取粘贴板的文本内容
     */
    public static String getClipboardText() {
        // Returns the text of the first item of the primary clip. It returns "" when there is no
        // clipboard service, no clip or no items, when the text is empty, or when any exception is
        // thrown.
        try {
            ClipboardManager clipboard = (ClipboardManager)BaseApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
            // hasPrimaryClip is checked before the clip is read, and the item count must be above
            // zero, so getItemAt(0) never runs on an empty clip.
            if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                String text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回一个格式化的数字， 1000 会返回 1000， 10000 返回 1.0万
     */
    public static String formatCount(int zanCount) {
        String formatedZanCount;
        // Below 10000 the number is printed as is, so 9999 gives "9999" and negative values pass
        // through unchanged. From 10000 up, the quotient by 10000 is the whole part and the next
        // digit is truncated, not rounded: 12345 gives 1 and 2345 / 1000 = 2, so "1.2万". Likewise
        // 19999 gives "1.9万" and 123456 gives "12.3万".
        if (zanCount < 10000) {
            formatedZanCount = "" + zanCount;
        } else {
            int part1 = zanCount / 10000;
            int part2 = zanCount % 10000;
            part2 = part2 / 1000;
            formatedZanCount = part1 + "." + part2 + "万";
        }
        return formatedZanCount;
    }

    /**
     * Finds the declared field whose name, with its first letter uppercased, equals fieldName, so
     * callers pass "Title" for a field title. The field's type must be exactly String. Only fields
     * declared on the entity's own class are searched, not inherited ones. The method returns ""
     * when no field matches. When the getter returns null, the matching setter is called with ""
     * on the entity, but the method itself still returns that null.
     */
    public static String getStringFieldValue(Object entity, String fieldName) {
        String value_str = "";
        Field[] fields = entity.getClass().getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getName();
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
                String types = fields[i].getGenericType().toString();
                // The generic type string is compared, so a field of any other type never matches,
                // even if the names agree.
                if (name.equals(fieldName) && types.equals("class java.lang.String")) {
                    // getMethod finds only public methods, so the getter and setter must be
                    // public. A missing one raises NoSuchMethodException, which is printed below
                    // and leaves the result as it was.
                    Method m_get = entity.getClass().getMethod("get" + name);
                    value_str = (String) m_get.invoke(entity);
                    //取值为null时置为“”
                    if (value_str == null) {
                        m_get = entity.getClass().getMethod("set" + name, String.class);
                        m_get.invoke(entity, "");
                    }
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return value_str;
    }

    /**
     * Returns the screen width times 2680 divided by 1440 in integer arithmetic, multiplying first
     * so the fraction is not lost early. For example, a 1080 px wide screen gives 1080 * 2680 /
     * 1440 = 2010.
     */
    public static int getScaledWidth(Activity activity) {
        int screenWidth = Utils.getScreenWidth(activity);
        int screenHeight = Utils.getScreenHeight(activity);
        return screenWidth * 2680 / 1440;
    }

    /**
     * 进入沉浸模式
     */
    public static void enterImmersiveMode(Context context) {
        Activity activity = Tools.scanForActivity(context);
        if (null == activity) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are stored in the shared static so exitImmersiveMode can restore
        // exactly them. Calling this twice without an exit replaces the saved value with flags
        // that already include the immersive bits.
        savedUiVisibility = decor.getSystemUiVisibility();
        // The three flags are ORed onto the existing ones, so any system UI flags already set stay
        // in effect.
        decor.setSystemUiVisibility(savedUiVisibility
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏虚拟按键
                | View.SYSTEM_UI_FLAG_IMMERSIVE // 沉浸模式
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏，同时状态栏隐藏
        );
    }

    /**
     * 退出沉浸模式
     */
    public static void exitImmersiveMode(Context context) {
        // A value of -1 means enterImmersiveMode has saved no state, so nothing is restored. After
        // a restore the field goes back to -1, which makes a second exit call do nothing. If no
        // Activity is found, the saved value is kept for a later call.
        if (savedUiVisibility == -1) {
            return;
        }
        Activity activity = Tools.scanForActivity(context);
        if (null == activity) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(savedUiVisibility);
        savedUiVisibility = -1;
    }

    /**
     * Returns true for a null Activity, for one that is finishing, and, on API 17 and up, for one
     * that is already destroyed; isDestroyed is only called on versions where it exists.
     */
    public static boolean isActivityDead(Activity activity) {
        // 检查 Activity 是否已经销毁
        if (activity == null
                || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))
            return true;
        return false;
    }

    /**
     * Returns true only when the active network's type is TYPE_MOBILE; Wi-Fi, other types and no
     * active network all give false. The context must be non-null, because getSystemService is
     * called on it directly.
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // 这里有个要注意，当你的设备没有接入 WLAN 和 GPRS 时，getActiveNetworkInfo 是会为 null 的，
        // 不能简单地以有无网络来作为是否流量的判断依据。
        if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * Loads a content or file Uri with Glide's default options; like every loader below, it does
     * nothing for a null context or a destroyed Activity.
     */
    public static void loadUriImage(Context context, Uri thumbUrl, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(thumbUrl)
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文，Activity销毁时，不进行加载
     * @param path      文件地址
     * @param imageView imageView控件
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // Center-crops the image to the ImageView's bounds, with no placeholder or error
            // drawable.
            requestOptions.centerCrop();
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadImageSized(Context context, String path, ImageView imageView, int placeholderRes, int errorRes) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();
            // Placeholder and error are set only as a pair. If either is -1, neither is applied,
            // so one real resource paired with -1 shows nothing while loading or on failure.
            if (placeholderRes != -1 && errorRes != -1) {
                requestOptions.placeholder(placeholderRes);
                requestOptions.error(errorRes);
            }
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadCircleImage(Context context, String path, ImageView imageView, int placeholderRes, int errorRes, CircleTransform transformation) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();
            requestOptions.transform(transformation);
            // Same both-or-neither rule as loadImageSized, applied after centerCrop and the given
            // CircleTransform have been set.
            if (placeholderRes != -1 && errorRes != -1) {
                requestOptions.placeholder(placeholderRes);
                requestOptions.error(errorRes);
            }
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文，Activity销毁时，不进行加载
     * @param path      文件地址
     * @param imageView imageView控件
     */
    public static void loadImageDefault(Context context, String path, ImageView imageView) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // dontAnimate turns off Glide's cross-fade, so the image appears at once; no crop,
            // placeholder or error drawable is set.
            requestOptions.dontAnimate();
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadRoundedImage(Context context,
                                        String path,
                                        ImageView imageView,
                                        int placeholderRes,
                                        int errorRes,
                                        int radius) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(errorRes);
            // The image is center-cropped first and its corners are then rounded by radius pixels,
            // so the rounding follows the cropped bounds. errorRes is passed to Glide whatever its
            // value.
            requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadImageWithSize(Context context, String path, final ImageView imageView, int placeholderRes, int errorRes) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // Unlike loadImageSized, error and placeholder are applied independently and only for
            // values above zero, so 0 and -1 both mean none; no crop or transform is applied.
            if (errorRes > 0) {
                requestOptions.error(errorRes);
            }
            if (placeholderRes > 0) {
                requestOptions.placeholder(placeholderRes);
            }
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadImageWithListener(Context context, String path, ImageView imageView, RequestListener requestListener) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // DiskCacheStrategy.RESOURCE stores only the decoded result on disk, not the source
            // data. The listener receives Glide's load-failed and resource-ready callbacks for
            // this request.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .listener(requestListener)
                    .into(imageView);
        }
    }

    public static void loadImageOriginal(Context context, String path, ImageView imageView, int placeholderRes, int errorRes) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // Same independent, above-zero rule for error and placeholder as loadImageWithSize.
            if (errorRes > 0) {
                requestOptions.error(errorRes);
            }
            if (placeholderRes > 0) {
                requestOptions.placeholder(placeholderRes);
            }
            // override with Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the image is
            // decoded at its source dimensions rather than the ImageView's. DiskCacheStrategy.ALL
            // keeps both the source data and the decoded result on disk.
            Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadCircleBorderImage(Context context, String path, ImageView imageView, int placeholderRes, int errorRes, int widthBorder) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            // Placeholder and error are each skipped when -1 and set independently otherwise. The
            // GlideCircleWithBorder transform then receives 1 and widthBorder as given.
            if (placeholderRes != -1) {
                requestOptions.placeholder(placeholderRes);
            }
            if (errorRes != -1) {
                requestOptions.error(errorRes);
            }
            requestOptions.transform(new GlideCircleWithBorder(1, widthBorder));
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Treats length as seconds and formats it as mm:ss with two-digit zero padding, so 125 gives
     * "02:05". Zero or negative gives "00:00", and minutes are not split into hours, so 3725 gives
     * "62:05".
     */
    public static String formatDuration(int length) {
        if (length <= 0) {
            return "00:00";
        } else {
            int minute = length / 60;
            int second = length % 60;
            return String.format("%02d:%02d", minute, second);
        }
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the view reports the size it wants with no
     * limit from a parent. Read the result afterwards through getMeasuredWidth and
     * getMeasuredHeight; no layout pass is run.
     */
    public static void measureView(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Starts a load with no target, so the result only lands in Glide's caches for a later
     * request. With RESOURCE, the decoded result rather than the source data is written to disk.
     */
    public static void preloadImage(Context context, String path) {
        if (isContextAlive(context)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .preload();
        }
    }
}
