/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, not served; a host service that is not rebuilt):
 * the handler for arriving messages that the app extends. No message arrives in this build, and
 * the default handling shows nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
