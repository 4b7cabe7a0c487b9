/*
 * Wraps Umeng's getPlatformInfo for third-party login. requestThirdLogin stores the caller's
 * callback in a static field. When the call completes, the returned map is routed by platform to a
 * WeChat, QQ or Sina handler. Each handler extracts uid, iconurl and name, using an empty string
 * when a key is absent, and reports success with user type "3", "2" or "4". Errors, cancellation
 * and any other platform go directly to the callback passed into the request.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

public class UmengThirdLogins {

    /**
     * Holds only the most recent request's callback; a new requestThirdLogin replaces it. The
     * success handlers read this field, while error paths use the argument. A handler called with
     * no request made does nothing.
     */
    static ThirdLoginCallback callback;

    // 获取第三方登录授权信息
    public static void requestThirdLogin(Activity activity, final SHARE_MEDIA platform, final ThirdLoginCallback loginCallback) {
        callback = loginCallback;
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    handleWeixinResult(map);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    handleQqResult(map);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    handleSinaResult(map);
                } else {
                    loginCallback.onLoginError("第三方登录类型错误");
                }


            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Throwable.getMessage can be null, in which case onLoginError receives null.
                loginCallback.onLoginError(throwable.getMessage());

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                loginCallback.onLoginError("取消获取第三方登陆信息");

            }

        });

    }

    /**
     * 解析微信返回值
     */
    public static void handleWeixinResult(Map<String, String> map) {
        // Keys other than uid, iconurl and name are ignored. A key present with a null value
        // yields null rather than the empty default.
        String uid = "", iconurl = "", name = "";
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = map.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }
        }

        if (callback != null) {
            callback.onLoginSuccess(uid, iconurl, name, "3");
        }
    }

    /**
     * 解析QQ返回值
     */
    public static void handleQqResult(Map<String, String> map) {
        // Same extraction as the WeChat handler; only the reported user type differs.
        String uid = "", iconurl = "", name = "";
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = map.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }

        }

        if (callback != null) {
            callback.onLoginSuccess(uid, iconurl, name, "2");
        }
    }

    /**
     * 解析新浪微博返回值
     */
    public static void handleSinaResult(Map<String, String> map) {
        // Same extraction again, reported with user type "4".
        String uid = "", iconurl = "", name = "";
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = map.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }
        }

        if (callback != null) {
            callback.onLoginSuccess(uid, iconurl, name, "4");
        }
    }
}
