/*
 * Relays three calls a web page makes to the callbacks the screen has set. Each setter replaces
 * the earlier callback. A call that arrives while its callback is unset, or set to null, is
 * dropped. The method names are what the page calls, so renaming one cuts it off from the page.
 */
package cn.com.elrotor.mobile.wxhn.js;

import android.webkit.JavascriptInterface;

/**
 * What a xiangwen question's page tells the app (as window.onimage): a like, a tap on its kind,
 * a tap on a picture.
 */
public class JsBridge2 {
    private ZanCallback zanCallback;
    private ToClassCallback toClassCallback;
    private ImageCallback imageCallback;

    public interface ZanCallback {
        void onClickZan();
    }

    public interface ToClassCallback {
        void onClickToClass();
    }

    public interface ImageCallback {
        void onClickImage(String url);
    }

    public void setOnClickXWzanCallback(ZanCallback callback) {
        zanCallback = callback;
    }

    public void setOnClickToClassCallback(ToClassCallback callback) {
        toClassCallback = callback;
    }

    public void setOnClickImageUrlCallback(ImageCallback callback) {
        imageCallback = callback;
    }

    @JavascriptInterface
    public void onClickZan() {
        if (zanCallback != null) {
            zanCallback.onClickZan();
        }
    }

    @JavascriptInterface
    public void onClickToClass() {
        if (toClassCallback != null) {
            toClassCallback.onClickToClass();
        }
    }

    @JavascriptInterface
    public void onClickImage(String url) {
        if (imageCallback != null) {
            imageCallback.onClickImage(url);
        }
    }
}
