package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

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
 * 24小时新闻的一行：标题、来源（城市频道中为城市）、图片，点击打开新闻
 */
public class Hot24NewsNormalView extends LinearLayout implements IView<Hot24NewsViewModel> {
    private final TextView title;
    private final TextView source;
    private final ImageView image;
    private Hot24NewsViewModel viewModel;

    public Hot24NewsNormalView(Context context) {
        this(context, R.layout.news_list_item_normal);
    }

    protected Hot24NewsNormalView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        title = findViewById(R.id.news_title);
        source = findViewById(R.id.news_source);
        image = findViewById(R.id.news_image);
        setOnClickListener(v -> IntentUtil.navigate(getContext(), viewModel.router));
    }

    @Override
    public void setData(Hot24NewsViewModel data) {
        viewModel = data;
        title.setText(data.title);
        source.setText(data.isCityMode && !TextUtils.isEmpty(data.location) ? data.location : data.source);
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
