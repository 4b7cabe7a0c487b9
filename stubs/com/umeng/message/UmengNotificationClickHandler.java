/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, not served; a host service that is not rebuilt):
 * the handler for notification clicks that the app extends. No push notification is shown in this
 * build, so no click reaches it; the default actions do nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }
}
