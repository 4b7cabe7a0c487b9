/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): listener for the
 * X5 core download and install. No core is downloaded here, so QbSdk only keeps it.
 */
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int stateCode);

    void onInstallFinish(int stateCode);

    void onDownloadProgress(int progress);
}
