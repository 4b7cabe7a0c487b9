/*
 * Makes an activity draw behind a transparent status bar, then makes up for the space the bar
 * covers. setStatusBar changes the window. The three-argument setStatusBar, or adjustTopBar, then
 * gives views extra top padding equal to the bar's height, read from the platform's
 * status_bar_height dimension. The many top-bar methods all forward to adjustTopBar and differ
 * only in name.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the older version's screens under a see-through status bar; their top bars then get the
 * status bar's height on top of their own.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, boolean lightText) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content reach under the status bar, and LAYOUT_STABLE keeps
        // the insets steady when system bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightText) {
            // When the text should not be light, the light-status-bar flag asks for dark icons
            // over a light background.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Also moves the given content below the status bar.
     */
    public static void setStatusBar(Activity activity, boolean lightText, View content) {
        setStatusBar(activity, lightText);
        if (content != null) {
            // The height is added to the existing top padding, so calling this twice on the same
            // view pads it twice.
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + getStatusBarHeight(activity),
                    content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    public static void applyStatusBar(Activity activity) {
        // Light status-bar text, with no view padded.
        setStatusBar(activity, true);
    }

    /**
     * Gives a top bar of the given height the status bar's height more, as padding on top.
     */
    public static void adjustTopBar(Context context, View topBar, int barHeight) {
        if (topBar == null) {
            return;
        }
        // 0 when the platform dimension is missing, in which case the bar keeps only its own
        // height.
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        if (params != null) {
            // A 48 px bar with a 72 px status bar becomes 120 px tall, and the 72 px top padding
            // keeps its children in the lower 48 px. Without layout params, only the padding is
            // set.
            params.height = barHeight + statusBarHeight;
            topBar.setLayoutParams(params);
        }
        // Top padding is replaced, not added, so unlike the three-argument setStatusBar, repeated
        // calls leave the same padding and height.
        topBar.setPadding(topBar.getPaddingLeft(), statusBarHeight, topBar.getPaddingRight(), topBar.getPaddingBottom());
    }

    public static void adaptTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void adjustActivityTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void adjustFragmentTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void fitTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void fitFragmentTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void setStatusBarPadding(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void setTitleBarPadding(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void setTopPadding(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    public static void setupTopBar(Context context, View topBar, int barHeight) {
        adjustTopBar(context, topBar, barHeight);
    }

    private static int getStatusBarHeight(Context context) {
        // getIdentifier looks the dimension up by name in the android package, and returns 0 when
        // it is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
