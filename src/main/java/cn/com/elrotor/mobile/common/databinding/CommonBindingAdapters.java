package cn.com.elrotor.mobile.common.databinding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * 布局表达式用到的绑定方法
 */
public class CommonBindingAdapters {

    /**
     * 展开时箭头朝上，收起时朝下
     */
    @BindingAdapter("expanded")
    public static void setExpanded(ImageView view, boolean expanded) {
        view.setRotation(expanded ? 180f : 0f);
    }
}
