/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5 WebViewClient.
 * WebView.setWebViewClient() wraps it in a system WebViewClient that calls these with the X5 view.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {
    /** Returning false lets the view load the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
