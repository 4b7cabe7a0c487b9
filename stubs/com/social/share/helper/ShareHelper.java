/*
 * Stand-in for the app's social login and share module (com.social.*, not in this source): shares
 * a web page through the Umeng share stand-in, which reaches no platform; the result listener, or
 * else the user, is told so.
 */
package com.social.share.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    private final Activity activity;
    private final UMWeb web;
    private final UMShareListener listener;

    public ShareHelper(Activity activity, String title, String description, String url, String imageUrl,
                       UMShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
    }

    public void shareTo(SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    public static void share(Activity activity, String title, String description, String url, String imageUrl) {
        new ShareHelper(activity, title, description, url, imageUrl, new ShareResultListener(activity)).shareTo(SHARE_MEDIA.WEIXIN);
    }

    public static void openShare(Activity activity, String title, String description, String url, String imageUrl) {
        share(activity, title, description, url, imageUrl);
    }
}
