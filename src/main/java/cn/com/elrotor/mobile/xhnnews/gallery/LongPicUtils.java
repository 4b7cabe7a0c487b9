/*
 * Works out the starting zoom for a long picture from its width alone.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.com.elrotor.mobile.base.util.Tools;

/**
 * Long pictures, shown by SubsamplingScaleImageView.
 */
public class LongPicUtils {

    /**
     * The scale at which the picture in the file fills the screen's width (1 when it can't be read).
     */
    public static float getInitialScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixels are loaded. A 720-wide picture on a 1080-wide
        // screen gives 1.5.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 ? (float) Tools.get_screenWidth(context) / options.outWidth : 1f;
    }
}
