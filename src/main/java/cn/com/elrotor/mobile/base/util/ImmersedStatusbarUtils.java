package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws the page under a transparent status bar.
 */
public class ImmersedStatusbarUtils {

    /**
     * @param isDarkText whether the status bar's icons and text are dark (for a light title bar)
     * @param isFullScreen whether the content reaches under the status bar; otherwise the top view
     *                     is padded by the status bar's height
     * @param topView the page's top view
     */
    public static void initAfterSetContentViewForActivity(Activity activity, boolean isDarkText, boolean isFullScreen,
            View topView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (!isFullScreen && topView != null) {
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight(activity),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * Same, for a page without a title bar of its own: the content reaches under the status bar.
     */
    public static void initAfterSetContentView(Activity activity, boolean isDarkText) {
        initAfterSetContentViewForActivity(activity, isDarkText, true, null);
    }

    /**
     * For a fragment's page: dark status bar text, and the fragment's top view padded below the
     * status bar.
     */
    public static void initAfterSetContentViewForFragment(Activity activity, View topView) {
        if (activity != null) {
            initAfterSetContentViewForActivity(activity, true, false, topView);
        }
    }

    /**
     * Restyles the status bar of a page already shown, e.g. when the main screen switches tabs.
     *
     * @param isTranslucent whether the status bar is a translucent veil instead of fully
     *                      transparent
     */
    public static void init(Activity activity, boolean isDarkText, boolean isFullScreen, boolean isTranslucent) {
        initAfterSetContentViewForActivity(activity, isDarkText, isFullScreen, null);
        if (isTranslucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
