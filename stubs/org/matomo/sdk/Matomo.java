// Stand-in for the Matomo Android SDK (org.matomo.sdk, an analytics service, not served): the per-app instance that trackers are built on.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {

    private static Matomo sInstance;

    private final Context mContext;

    private Matomo(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Matomo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Matomo(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
