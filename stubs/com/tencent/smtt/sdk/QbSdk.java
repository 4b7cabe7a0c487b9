/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): QbSdk, the SDK's
 * set-up. There is no X5 core to load, so initialisation reports at once that the core is ready
 * and the X5 view is not (the system WebView is used); settings and the listener have no effect.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    public static void setTbsListener(TbsListener listener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** Loads the X5 core ahead of time; with no core there is nothing to load. */
    public static void preInit(Context context) {
    }

    /** Clears the WebView cache and, when asked, the cookies. */
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        new android.webkit.WebView(context).clearCache(true);
        if (isClearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
