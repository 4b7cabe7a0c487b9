/*
 * Stand-in for the app's social login and share module (com.social.*, not in this source): reads
 * the account of an authorized platform through the Umeng share stand-in, which reaches no
 * platform, so the callback hears of the failure.
 */
package com.social.login.helper;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyLoginHelper {

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, final LoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                callback.onSuccess(data.get("uid"), data.get("accessToken"), data.get("name"), data.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onFailure("cancelled");
            }
        });
    }
}
