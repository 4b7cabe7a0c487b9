/*
 * Static binding adapters that layout attributes reach by name. Image attributes load through
 * CommonTools with fixed default drawables. Boolean attributes switch a view between VISIBLE and
 * GONE. The methods keep no state, so each result depends only on the arguments passed.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.views.livestateview.LiveStateView;

/**
 * 布局表达式用到的绑定方法
 */
public class CommonBindingAdapters {

    /**
     * 展开时箭头朝上，收起时朝下
     */
    @BindingAdapter("expanded")
    public static void setExpanded(ImageView view, boolean expanded) {
        // The rotation is absolute, so a repeated call with the same value changes nothing: true
        // gives 180 degrees and false resets to 0.
        view.setRotation(expanded ? 180f : 0f);
    }

    /**
     * 加载图片，加载中和失败时显示默认图
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        // The same default_pic drawable is passed for both fallback arguments of loadImageSized.
        CommonTools.loadImageSized(view.getContext(), url, view, R.drawable.default_pic, R.drawable.default_pic);
    }

    @BindingAdapter("bind")
    public static void bind(ImageView view, String url) {
        // Delegates to loadImage, so the bind and imageUrl attributes load images identically.
        loadImage(view, url);
    }

    /**
     * 标题前的第一个标签，没有时隐藏
     */
    @BindingAdapter("firstLabel")
    public static void setFirstLabel(TextView view, String label) {
        showLabel(view, label);
    }

    /**
     * 第二个标签，没有时隐藏
     */
    @BindingAdapter("secondLabel")
    public static void setSecondLabel(TextView view, String label) {
        showLabel(view, label);
    }

    private static void showLabel(TextView view, String label) {
        // TextUtils.isEmpty is true for both null and "", so either value hides the label.
        view.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so a null or empty label leaves no earlier
        // text behind.
        view.setText(label);
    }

    /**
     * 直播新闻显示直播状态
     */
    @BindingAdapter("showLiveState")
    public static void showLiveState(LiveStateView view, boolean isLive) {
        view.setVisibility(isLive ? View.VISIBLE : View.GONE);
    }

    /**
     * 头像，圆形裁剪，没有时显示默认头像
     */
    @BindingAdapter("avatar")
    public static void loadAvatar(ImageView view, String url) {
        // A new CircleTransform is built on every call, and ic_user_head is passed for both
        // fallback arguments.
        CommonTools.loadCircleImage(view.getContext(), url, view, R.mipmap.ic_user_head, R.mipmap.ic_user_head,
                new CircleTransform(view.getContext()));
    }

    @BindingAdapter("textVisible")
    public static void setTextVisible(TextView view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in its parent's layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("layoutVisible")
    public static void setLayoutVisible(ViewGroup view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 认证用户的标记，不是时隐藏
     */
    @BindingAdapter("showVip")
    public static void showVip(ImageView view, boolean isVip) {
        view.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }
}
