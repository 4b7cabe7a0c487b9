/*
 * Opens an XPopup holding a SharePicPopupView, to share either a ready Bitmap or a View. The
 * static methods reject null input with a long toast. Otherwise they build an instance holding a
 * single source and show the popup, which an outside touch does not dismiss.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;

/**
 * @Description: 自定义分享弹框
 **/
public class CustomSharePic {
    private View view;
    private Bitmap bitmap;

    public CustomSharePic(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CustomSharePic(View view) {
        this.view = view;
        // With this constructor the popup receives the view and a null bitmap; with the Bitmap
        // constructor, view stays null instead.
        this.bitmap = null;
    }

    private void showPopup(Context context){
        SharePicPopupView sharePopupView = new SharePicPopupView(context,view,bitmap);
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true) //设置isDestroyOnDismiss为true时，XPopup在dismiss的时候不是隐藏，而是进行销毁，对于大多数只弹一次的对话框来说是极好的，这可以避免一直在内存中驻留。
                .dismissOnTouchOutside(false) //是否在点击外部的时候隐藏弹窗，默认为true
                .asCustom(sharePopupView)
                .show();
    }

    /**
     * 分享Bitmap
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        // Only null is rejected here; an empty or recycled Bitmap still reaches the popup.
        if (null == bitmap) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomSharePic(bitmap).showPopup(context);
    }

    /**
     * 分享View
     */
    public static void shareView(Context context, View view) {
        if (null == view) {
            Toast.makeText(context, "\u65e0\u6570\u636e\u5206\u4eab", Toast.LENGTH_LONG).show();
            return;
        }
        new CustomSharePic(view).showPopup(context);
    }
}
