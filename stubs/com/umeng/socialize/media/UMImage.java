/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served; a host service that is not
 * rebuilt): an image to share, from a URL, a resource or a bitmap, with the settings the app makes.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public boolean isLoadImgByCompress = true;

    private UMImage thumb;

    /**
     * The image source is not kept here. Umeng's UMImage keeps it so the share can load it.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
