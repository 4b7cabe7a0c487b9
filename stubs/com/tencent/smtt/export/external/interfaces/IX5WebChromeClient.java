/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): only its
 * CustomViewCallback, which tells the system WebView that a full-screen view was closed.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
