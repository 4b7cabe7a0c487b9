/*
 * Eagerly created single instance whose handleScheme answers false for every link, so callers
 * always go on to their own dispatch.
 */
package cn.com.elrotor.mobile.base.autoservice.schemehandler;

import android.content.Context;
import android.net.Uri;

/**
 * Where a module could take the app's scheme links before SchemeUtil's own dispatch. No module of
 * this app handles links of its own, so every link goes on to SchemeUtil.
 */
public class SchemeHandlerInstance {
    private static final SchemeHandlerInstance INSTANCE = new SchemeHandlerInstance();

    public static SchemeHandlerInstance getInstance() {
        return INSTANCE;
    }

    /**
     * Whether a module took the link.
     */
    public boolean handleScheme(Context context, Uri uri) {
        return false;
    }
}
