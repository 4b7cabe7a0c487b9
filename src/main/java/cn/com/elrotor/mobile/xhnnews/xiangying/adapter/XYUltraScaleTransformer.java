/*
 * Shrinks carousel pages as they move away from the centre.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图两侧的页缩小一些，居中的页为原大
 */
public class XYUltraScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position 0 gives 1 and ±0.5 gives 0.925; ±1 or farther is held at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
