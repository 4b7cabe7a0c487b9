/*
 * Grid that lays out at its full content height instead of scrolling by itself.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类下可订阅栏目的表格：高度随内容展开（放在滚动容器中）
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shifted size stays clear of the MeasureSpec mode bits, and AT_MOST lets every row
        // count toward the height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
