package cn.com.elrotor.mobile.common.databinding;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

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

    /**
     * 加载图片地址；地址为空时不加载
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    @BindingAdapter("bind")
    public static void bind(ImageView view, String url) {
        loadImage(view, url);
    }
}
