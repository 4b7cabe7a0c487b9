package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Small helpers shared by the modules.
 */
public class Tools {
    /**
     * Milliseconds a clicked view stays disabled, against double clicks.
     */
    private static final long ENABLE_DELAY = 1000;

    public static void setEnableDelay(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ENABLE_DELAY);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
