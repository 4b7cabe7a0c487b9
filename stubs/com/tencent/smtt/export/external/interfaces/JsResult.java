/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): the answer to a
 * page's alert or confirm, passed on to the system WebView's JsResult.
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();

    void confirm();
}
