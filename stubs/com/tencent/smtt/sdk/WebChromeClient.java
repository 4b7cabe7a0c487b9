/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5 WebChromeClient.
 * WebView.setWebChromeClient() wraps it in a system WebChromeClient that calls these with the X5
 * view and X5 callback types. Returning false from onJsAlert/onJsConfirm leaves the dialog to the
 * system WebView.
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /** The single-file chooser; with nothing to choose from, the page gets no file. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /** Unless overridden, the choice goes to openFileChooser and its one file back to the page. */
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // The library's default returns false and never calls back. This stub instead sends every
        // chooser through openFileChooser and reports it handled.
        openFileChooser(uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri}),
                TextUtils.join(",", params.getAcceptTypes()), params.isCaptureEnabled() ? "*" : "");
        return true;
    }

    /** What the page's file input asks for, read from the system WebView's parameters. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        public String[] getAcceptTypes() {
            return params.getAcceptTypes();
        }

        public boolean isCaptureEnabled() {
            return params.isCaptureEnabled();
        }
    }
}
