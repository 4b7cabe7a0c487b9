/*
 * Runs one update check on a background thread and reports each step to the Observable's observers
 * as a string, always posted to the main thread. check() downloads and parses the description,
 * compares its version code with the installed one, and keeps the result only when it is newer.
 * startDownload() uses that kept result, so it does nothing until a check has found an update. Add
 * observers before check(), because states are not replayed.
 */
package cn.com.elrotor.mobile.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.elrotor.mobile.versionupdate.UpdateInfo;
import cn.com.elrotor.mobile.versionupdate.UpdateParser;

import java.io.InputStream;
import java.net.URL;
import java.util.Observable;

/**
 * The older version's update check: reads the update description (the XML that UpdateParser
 * reads) at the given address and tells its observers, on the main thread, how it went:
 * "autoupdate_checking", then "autoupdate_got_update" (a newer version code), "autoupdate_no_update"
 * or "autoupdate_checked_error"; an automatic download off Wi-Fi is "autoupdate_no_wifi".
 */
public class UpdateManager extends Observable {
    /**
     * The application context, so the manager does not hold on to the screen that created it.
     */
    private final Context context;
    private final String url;
    private final boolean autoUpdate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the worker thread; it stays non-null only after a check that found a newer version.
     */
    private UpdateInfo updateInfo;

    public UpdateManager(Context context, String url, boolean autoUpdate) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.autoUpdate = autoUpdate;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void check() {
        tell("autoupdate_checking");
        // The network work runs off the main thread; every outcome still reaches observers through
        // tell().
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        updateInfo = UpdateParser.parseUpdateInfo(in);
                    } finally {
                        in.close();
                    }
                    if (updateInfo == null) {
                        tell("autoupdate_checked_error");
                    } else if (Long.parseLong(updateInfo.getVersionCode()) > installedVersionCode()) {
                        tell("autoupdate_got_update");
                    } else {
                        // Cleared so that startDownload ignores a version that is not newer.
                        updateInfo = null;
                        tell("autoupdate_no_update");
                    }
                } catch (Exception e) {
                    tell("autoupdate_checked_error");
                }
            }
        }).start();
    }

    /**
     * Hands the new version's file to the browser to download; an automatic update waits for
     * Wi-Fi.
     */
    public void startDownload(Context activity) {
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.getUrl())) {
            return;
        }
        // Only automatic updates wait for Wi-Fi; an update the user starts downloads on any
        // network.
        if (autoUpdate && !onWifi()) {
            tell("autoupdate_no_wifi");
            return;
        }
        // Starting an activity uses the caller's context, not the stored application context.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getUrl())));
    }

    private long installedVersionCode() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the info is null, which counts as not on Wi-Fi.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void tell(final String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // notifyObservers only reaches observers after setChanged, so both run together on
                // the main thread.
                setChanged();
                notifyObservers(state);
            }
        });
    }
}
