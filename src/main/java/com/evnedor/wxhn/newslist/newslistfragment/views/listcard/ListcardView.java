/*
 * Shows a card with a title, one inflated row per item and an update tip that follows the model's
 * observable updateTip. setData rebuilds the rows on every bind and moves the single tipCallback
 * from the previous model to the new one, so a recycled view follows only the model it now shows.
 * showUpdateTip reads viewModel, which setData sets before calling it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBinding;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

/**
 * 新闻卡片：标题、其中的新闻（点击打开），底部的更新提示
 */
public class ListcardView extends LinearLayout implements IView<ListcardViewModel> {
    private final TextView title;
    private final LinearLayout items;
    private final TextView updateTip;
    private ListcardViewModel viewModel;
    private final Observable.OnPropertyChangedCallback tipCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showUpdateTip();
        }
    };

    public ListcardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.news_list_item_listcard, this, true);
        title = findViewById(R.id.listcard_title);
        items = findViewById(R.id.listcard_items);
        updateTip = findViewById(R.id.listcard_update_tip);
    }

    @Override
    public void setData(ListcardViewModel data) {
        if (viewModel != null) {
            // Without detaching, a tip change on a model this view no longer shows would rewrite
            // this card's tip.
            viewModel.updateTip.removeOnPropertyChangedCallback(tipCallback);
        }
        viewModel = data;
        title.setText(data.title);
        // Old rows are dropped so that rebinding does not stack items from earlier models.
        items.removeAllViews();
        for (BaseViewModel item : data.items) {
            ItemReWenBinding binding = ItemReWenBinding.inflateItemWithParent(LayoutInflater.from(getContext()), items, false);
            // Every item must be a ReWenViewModel; anything else throws ClassCastException.
            binding.setViewModel((ReWenViewModel) item);
            binding.executePendingBindings();
            // Each row opens the router of its own item, captured on each pass of the loop.
            binding.getRoot().setOnClickListener(v -> IntentUtil.navigate(getContext(), item.router));
            items.addView(binding.getRoot());
        }
        data.updateTip.addOnPropertyChangedCallback(tipCallback);
        showUpdateTip();
    }

    private void showUpdateTip() {
        String tip = viewModel.updateTip.get();
        updateTip.setText(tip);
        // A null or empty tip hides the row, so the model's initial "" starts hidden.
        updateTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
