/*
 * Stand-in for the Tencent X5 WebView / TBS SDK (com.tencent.smtt, not served): the answer to a
 * page's location request, passed on to the system WebView's GeolocationPermissions.Callback.
 */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
