/*
 * Sends share content either to a custom XPopup panel (SharePopupView) or straight to one social
 * platform through the UMeng ShareAction API. The static entry points check their input and build
 * an instance whose chained constructors set the display flags. showPopup then passes those flags
 * and the content to the popup view. Only shareByPlatform can skip the popup: for platform codes 1
 * to 5 it shares a web link or an image directly from the current foreground activity.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Description: 自定义分享弹框
 **/
public class CustomShare {
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private boolean showTop;
    private boolean showRefresh;
    private boolean showFavorite;
    private boolean showBottom = false;
    /**
     * Only the nine-argument constructor changes showCancel and style, so every other path keeps
     * showCancel true and style 0.
     */
    private boolean showCancel = true;
    private int style = 0;

    /**
     * Platform 0 opens the popup. Codes 1 to 5 map to WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA,
     * and any other code returns without sharing. Style 0 shares url as a web link and style 1
     * shares imageUrl as an image. Any other style builds the action but never calls share.
     */
    public static void shareByPlatform(String title, String description, String imageUrl, String url, int style, int platform) {
        //平台为0时弹出分享面板
        if (platform == 0) {
            // On the popup path, the four flags passed are showTop, showRefresh, showFavorite and
            // showCancel, and all four are false; style is passed through. Unlike the direct path
            // below, this path does not check for an empty url or imageUrl.
            new CustomShare(title, description, url, imageUrl, false, false, false, false, style)
                    .showPopup(ForegroundManager.getInstance().getCurrentActivity());
            return;
        }
        SHARE_MEDIA media = null;
        switch (platform) {
            case 1:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 3:
                media = SHARE_MEDIA.QQ;
                break;
            case 4:
                media = SHARE_MEDIA.QZONE;
                break;
            case 5:
                media = SHARE_MEDIA.SINA;
                break;
        }
        // This catches codes outside 1 to 5; for example, platform 6 leaves media null and the
        // call ends with no feedback.
        if (media == null) {
            return;
        }
        // The action is built before the style check, so if a style branch returns early the
        // action is simply dropped.
        ShareAction shareAction = new ShareAction(ForegroundManager.getInstance().getCurrentActivity())
                .setPlatform(media)//传入平台
                .setCallback(new ShareCallback(url));
        switch (style) {
            case 0: //网页
                // A web share needs a link, so a null or empty url ends the call without notice.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                UMWeb web = new UMWeb(url);
                //标题
                web.setTitle(title);
                //描述
                web.setDescription(description);
                //网络缩略图
                if (!TextUtils.isEmpty(imageUrl))
                    web.setThumb(new UMImage(BaseApplication.INSTANCE, imageUrl));
                shareAction
                        .withMedia(web)
                        .share();
                break;
            case 1: //图片
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                // The image is built with the application instance rather than the current
                // activity.
                UMImage image = new UMImage(BaseApplication.INSTANCE, imageUrl);//网络图片
                //缩略图
                image.setThumb(image);
                shareAction
                        .withMedia(image)
                        .share();
                break;
        }
    }


    /**
     * This constructor sets only the content, so every flag keeps its field default.
     */
    public CustomShare(String title, String description, String url, String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public CustomShare(String title, String description, String url, String imageUrl, boolean showTop) {
        this(title, description, url, imageUrl);
        this.showTop = showTop;
    }

    private CustomShare(String title, String description, String url, String imageUrl, boolean showTop, boolean showRefresh) {
        this(title, description, url, imageUrl, showTop);
        this.showRefresh = showRefresh;
    }

    private CustomShare(String title, String description, String url, String imageUrl, boolean showTop, boolean showRefresh, boolean showFavorite) {
        this(title, description, url, imageUrl, showTop, showRefresh);
        this.showFavorite = showFavorite;
    }

    /**
     * It chains to the six-argument form and sets showFavorite itself, which gives the same flags
     * as the seven-argument form plus showBottom.
     */
    private CustomShare(String title, String description, String url, String imageUrl, boolean showTop, boolean showRefresh, boolean showFavorite, boolean showBottom) {
        this(title, description, url, imageUrl, showTop, showRefresh);
        this.showFavorite = showFavorite;
        this.showBottom = showBottom;
    }

    /**
     * This is the only constructor that sets showCancel and style. It has no showBottom parameter,
     * so showBottom stays false.
     */
    private CustomShare(String title, String description, String url, String imageUrl, boolean showTop, boolean showRefresh, boolean showFavorite, boolean showCancel, int style) {
        this(title, description, url, imageUrl, showTop, showRefresh, showFavorite);
        this.showCancel = showCancel;
        this.style = style;
    }

    /**
     * The flags are passed here in the order top, bottom, refresh, favorite, cancel, style, which
     * differs from the constructor order, so a new flag must be placed carefully in both places.
     */
    private void showPopup(Context context){
        SharePopupView sharePopupView = new SharePopupView(context,showTop,showBottom,showRefresh,showFavorite,showCancel,style);
        sharePopupView.setShareContent(title, description, imageUrl, url);
        // This popup closes on an outside touch, unlike the one in CustomSharePic.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //设置isDestroyOnDismiss为true时，XPopup在dismiss的时候不是隐藏，而是进行销毁，对于大多数只弹一次的对话框来说是极好的，这可以避免一直在内存中驻留。
                .dismissOnTouchOutside(true) //是否在点击外部的时候隐藏弹窗，默认为true
                .asCustom(sharePopupView)
                .show();
    }

    /**
     * 显示分享弹框
     * @param title
     * @param url
     * @param cover 缩略图
     */
    public static void shareSimple(Context context, String title, String description, String url, String cover) {
        // A null or empty url shows a long toast and no popup; title, description and cover are
        // not checked.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        // With both flags false, the flags match those of the four-argument constructor:
        // showCancel true and style 0.
        new CustomShare(title, description, url, cover,false,false).showPopup(context);
    }

    /**
     * 显示分享弹框
     * @param context
     * @param title
     * @param description
     * @param url
     * @param cover
     * @param showTop 是否展示置顶按钮
     * @param showRefresh 是否展示刷新按钮
     */
    public static void shareWithFlags(Context context, String title, String description, String url, String cover,boolean showTop,boolean showRefresh) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        // showFavorite and showBottom stay false.
        new CustomShare(title, description, url, cover,showTop,showRefresh).showPopup(context);
    }

    /**
     * 显示分享弹框
     * @param context
     * @param title
     * @param description
     * @param url
     * @param cover
     * @param showTop 是否展示置顶按钮
     * @param showRefresh 是否展示刷新按钮
     * @param showFavorite 是否展示收藏按钮
     */
    public static void shareWithOptions(Context context, String title, String description, String url, String cover,boolean showTop,boolean showRefresh,boolean showFavorite) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        // showBottom stays false, and showCancel and style keep their defaults.
        new CustomShare(title, description, url, cover,showTop,showRefresh, showFavorite).showPopup(context);
    }

    /**
     * 显示分享弹框
     * @param context
     * @param title
     * @param description
     * @param url
     * @param cover
     * @param showTop 是否展示置顶按钮
     * @param showRefresh 是否展示刷新按钮
     * @param showFavorite 是否展示收藏按钮
     * @param showBottom 是否展示底部按钮
     */
    public static void shareWithAllOptions(Context context, String title, String description, String url, String cover,boolean showTop,boolean showRefresh,boolean showFavorite,boolean showBottom) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        // showCancel stays true and style stays 0, because this path does not reach the
        // nine-argument constructor.
        new CustomShare(title, description, url, cover,showTop,showRefresh, showFavorite, showBottom).showPopup(context);
    }

}
