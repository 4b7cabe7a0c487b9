/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5
 * CookieSyncManager. createInstance() must come first, as in the SDK; sync() writes the system
 * WebView's cookies to storage.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }

    /** The system WebView writes cookies by itself; there is no sync thread to start. */
    public void startSync() {
    }
}
