/*
 * Binds a title, source and optional image from NewsNormalViewModel into a chosen layout and opens
 * the item's router on tap. Subclasses pass their own layout and may change source after setData.
 * The click listener is set once and reads whichever model was bound last.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.bumptech.glide.Glide;
import com.evnedor.wxhn.newslist.R;

/**
 * 普通新闻的列表项，点击打开新闻
 */
public class NewsNormalView extends LinearLayout implements IView<NewsNormalViewModel> {
    private final TextView title;
    protected final TextView source;
    private final ImageView image;
    private NewsNormalViewModel viewModel;

    public NewsNormalView(Context context) {
        this(context, R.layout.news_list_item_normal);
    }

    /**
     * @param layoutId 有 news_title、news_source、news_image 的布局
     */
    protected NewsNormalView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        title = findViewById(R.id.news_title);
        source = findViewById(R.id.news_source);
        image = findViewById(R.id.news_image);
        // Reads viewModel at click time, so one listener serves every rebind.
        setOnClickListener(v -> IntentUtil.navigate(getContext(), viewModel.router));
    }

    @Override
    public void setData(NewsNormalViewModel data) {
        viewModel = data;
        title.setText(data.title);
        source.setText(data.source);
        // A null or empty imageUrl hides the image. The else branch makes it visible again because
        // a view hidden for one item may be rebound to another item that has a picture.
        if (TextUtils.isEmpty(data.imageUrl)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.imageUrl).into(image);
        }
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
