/*
 * Keeps a reference to the X5WebView given at construction, so each instance is tied to that one
 * web view.
 */
package com.elrotor.xhn.social_sdk_library;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * The app's JavaScript bridge, exposed to pages as "vmobile", bound to the web view it serves.
 */
public class JSObject {
    private final X5WebView webView;

    public JSObject(X5WebView webView) {
        this.webView = webView;
    }
}
