/*
 * Stand-in for AppUpdate (com.vector.update_app, not served): downloads the APK of a newer version
 * through the bean's HttpManager (the library does it in an Android Service) and reports to a
 * DownloadCallback on the main thread.
 */
package com.vector.update_app.service;

import android.content.Context;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

public class DownloadService {

    public interface DownloadCallback {
        void onStart();

        /** progress: 0..1 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** true: go on and install the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** true: the caller installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    public static void startDownload(final Context context, UpdateAppBean updateApp, final DownloadCallback callback) {
        File appFile = AppUpdateUtils.getAppFile(updateApp);
        updateApp.getHttpManager().download(updateApp.getApkFileUrl(), appFile.getParent(), appFile.getName(),
                new HttpManager.FileCallback() {
                    private boolean maxSet;

                    @Override
                    public void onBefore() {
                        callback.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (!maxSet) {
                            maxSet = true;
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onResponse(File file) {
                        if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                            AppUpdateUtils.installApp(context, file);
                        }
                    }
                });
    }
}
