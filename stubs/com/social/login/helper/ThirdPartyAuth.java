/*
 * Stand-in for the app's social login and share module (com.social.*, not in this source): asks a
 * platform to authorize the app, through the Umeng share stand-in, which reaches no platform.
 */
package com.social.login.helper;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdPartyAuth {

    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }
}
