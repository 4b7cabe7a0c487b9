/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): the extension of
 * the X5 core. There is no X5 core here, so WebView.getX5WebViewExtension() returns null.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
}
