/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, not served; a host service that is not rebuilt):
 * one agent per process; the app's settings and handlers have no effect. No push server is reached,
 * so register() reports a failure and never hands out a device token.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(IUmengRegisterCallback callback) {
        // The failure reaches the callback before register() returns, on the caller's thread.
        // Umeng answers later, after reaching its server.
        callback.onFailure("unavailable", "push service not available in this build");
    }
}
