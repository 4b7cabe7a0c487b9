/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): X5 ValueCallback,
 * a system ValueCallback, so a value given to it reaches the system WebView.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
