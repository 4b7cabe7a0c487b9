/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5
 * DownloadListener, a system DownloadListener, so WebView.setDownloadListener (the system one)
 * takes it and a lambda given there stays unambiguous.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
