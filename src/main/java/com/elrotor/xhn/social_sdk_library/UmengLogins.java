/*
 * Starts third-party authorization: UMShareAPI for the given activity runs doOauthVerify for the
 * chosen platform and reports the outcome to the listener.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Authorization with a third-party platform (WeChat, QQ, Weibo) through Umeng.
 */
public class UmengLogins {

    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }
}
