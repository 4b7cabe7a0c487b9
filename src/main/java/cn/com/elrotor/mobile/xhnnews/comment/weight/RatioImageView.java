/*
 * Image view for one nine-grid cell; CENTER_CROP scales the picture to fill the square cell and
 * crops whatever overflows.
 */
package cn.com.elrotor.mobile.xhnnews.comment.weight;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 九宫格里的一张图片，裁剪填满它的格子
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
