/*
 * Relays six kinds of page events to callbacks the article screen sets, one callback per event.
 * Each setter replaces the earlier callback, and an event whose callback is unset or null is
 * dropped without error. The exposed method names, such as onclick and onclicktuijian, are the
 * names the page's script calls, so their spelling and case must stay as they are.
 */
package cn.com.elrotor.mobile.wxhn.jsbridge;

import android.webkit.JavascriptInterface;

/**
 * What a news article's page tells the app (as window.onimage): a tapped picture, related news,
 * share button (0 Weibo, 1 WeChat, 2 Moments, 3 QQ), subscription, its column, a recommended link.
 */
public class JsBridge2 {
    private ImageCallback imageCallback;
    private XiangguanCallback xiangguanCallback;
    private ShareCallback shareCallback;
    private DingyueCallback dingyueCallback;
    private ToClassCallback toClassCallback;
    private TuiJianCallback tuiJianCallback;

    public interface ImageCallback {
        void callback(int position);
    }

    public interface XiangguanCallback {
        void xgCallback(String newsId);
    }

    public interface ShareCallback {
        void shareCallback(int platform);
    }

    public interface DingyueCallback {
        void onClickDingyue();
    }

    public interface ToClassCallback {
        void onClickToClass();
    }

    public interface TuiJianCallback {
        void onClickTuiJian(String url);
    }

    public void setOnClickImageCallback(ImageCallback callback) {
        imageCallback = callback;
    }

    public void setOnClickxiangguanCallback(XiangguanCallback callback) {
        xiangguanCallback = callback;
    }

    public void setOnClickShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    public void setOnClickDingyueCallback(DingyueCallback callback) {
        dingyueCallback = callback;
    }

    public void setOnClickToClassCallback(ToClassCallback callback) {
        toClassCallback = callback;
    }

    public void setOnClickTuiJianCallback(TuiJianCallback callback) {
        tuiJianCallback = callback;
    }

    /**
     * The page sends a position number here, not an address, and it is passed on unchanged.
     */
    @JavascriptInterface
    public void onclick(int position) {
        if (imageCallback != null) {
            imageCallback.callback(position);
        }
    }

    @JavascriptInterface
    public void onclickxiangguan(String newsId) {
        if (xiangguanCallback != null) {
            xiangguanCallback.xgCallback(newsId);
        }
    }

    /**
     * The platform number is passed through unchecked, so a value outside the four listed reaches
     * the callback as it is.
     */
    @JavascriptInterface
    public void onClickShare(int platform) {
        if (shareCallback != null) {
            shareCallback.shareCallback(platform);
        }
    }

    @JavascriptInterface
    public void onClickDingyue() {
        if (dingyueCallback != null) {
            dingyueCallback.onClickDingyue();
        }
    }

    @JavascriptInterface
    public void onClickToClass() {
        if (toClassCallback != null) {
            toClassCallback.onClickToClass();
        }
    }

    /**
     * The url from the page is passed on as given.
     */
    @JavascriptInterface
    public void onclicktuijian(String url) {
        if (tuiJianCallback != null) {
            tuiJianCallback.onClickTuiJian(url);
        }
    }
}
