/*
 * Builds the whole header once, in the constructor, from a FragmentHeaderViewModel. It inflates
 * headerview_for_fragment into this vertical LinearLayout, applies the background and title, and
 * inflates the item layouts listed in an array resource. It then turns on the back, search, tab
 * row and divider views as the model asks. Only the divider is also hidden explicitly; the others
 * keep their layout's visibility when off. After construction, the owner reaches in through
 * tablayout, getBtnDingyue, getRecyclerView, findHeaderViewById and setBackgroudAlpha.
 */
package cn.com.elrotor.mobile.common.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fragment 顶部的导航条：按 FragmentHeaderViewModel 显示返回、导航条内容、搜索、
 * 频道标签条（带订阅按钮）和分隔线
 */
public class FragmentHeaderView extends LinearLayout {
    /**
     * 频道标签条，tabLayoutType 为 FragmentTabHost 时显示
     */
    public final HeaderTabLayout tablayout;
    private final ImageView btnDingyue;
    /**
     * 栏目条，tabLayoutType 为 RecyclerView 时代替 tablayout 显示
     */
    private final RecyclerView recyclerView;

    public FragmentHeaderView(Context context, FragmentHeaderViewModel model) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.headerview_for_fragment, this, true);
        tablayout = findViewById(R.id.header_tablayout);
        btnDingyue = findViewById(R.id.btn_dingyue);
        recyclerView = findViewById(R.id.header_recyclerview);

        // With showBackground set, a backgroundResId of 0 falls back to the header_background
        // colour. Without showBackground, the top bar keeps its layout background.
        if (model.actionBarParams.showBackground) {
            findViewById(R.id.top_bar).setBackgroundResource(model.actionBarParams.backgroundResId != 0
                    ? model.actionBarParams.backgroundResId : R.color.header_background);
        }
        // Items are added before the title lookup, so a news_head_name view supplied by one of the
        // item layouts is found too.
        addActionBarItems(model.actionBarParams.itemsArrayResId);
        TextView titleView = findViewById(R.id.news_head_name);
        if (titleView != null && model.actionBarParams.title != null) {
            titleView.setText(model.actionBarParams.title);
        }

        // 返回按钮只在不是任务首页的页面上显示
        View back = findViewById(R.id.header_back);
        // A context that is not an Activity never gets the button. The click calls onBackPressed
        // on that same activity.
        if (model.showBackButton && context instanceof Activity && !((Activity) context).isTaskRoot()) {
            back.setVisibility(VISIBLE);
            back.setOnClickListener(v -> ((Activity) context).onBackPressed());
        }
        View search = findViewById(R.id.header_search);
        if (model.showSearch) {
            search.setVisibility(VISIBLE);
            search.setOnClickListener(v -> ARouter.getInstance().build("/xhnsearch/search").navigation());
        }
        // For FragmentTabHost, the tab row shows only when showTabLayout is set. For RecyclerView
        // it shows whatever showTabLayout says, and the RecyclerView replaces tablayout.
        if (model.showTabLayout && model.tabLayoutType == FragmentHeaderViewModel.TabLayoutType.FragmentTabHost) {
            findViewById(R.id.header_tab_row).setVisibility(VISIBLE);
        }
        if (model.tabLayoutType == FragmentHeaderViewModel.TabLayoutType.RecyclerView) {
            findViewById(R.id.header_tab_row).setVisibility(VISIBLE);
            tablayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
        findViewById(R.id.header_divider).setVisibility(model.showDivider ? VISIBLE : GONE);
    }

    /**
     * 把 array 中列出的布局依次放进导航条
     */
    private void addActionBarItems(int itemsArrayResId) {
        if (itemsArrayResId == 0) {
            return;
        }
        ViewGroup items = findViewById(R.id.header_items);
        TypedArray layouts = getResources().obtainTypedArray(itemsArrayResId);
        // Each entry is inflated straight into header_items, in array order.
        for (int i = 0; i < layouts.length(); i++) {
            LayoutInflater.from(getContext()).inflate(layouts.getResourceId(i, 0), items, true);
        }
        // recycle hands the TypedArray back, so it must not be read after this.
        layouts.recycle();
    }

    /**
     * 在导航条内查找 view（导航条内容由 array 配置的布局组成）
     */
    public View findHeaderViewById(int id) {
        return findViewById(id);
    }

    public ImageView getBtnDingyue() {
        return btnDingyue;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 导航条背景的不透明度，0（透明）到 255
     */
    public void setBackgroudAlpha(int alpha) {
        Drawable background = findViewById(R.id.top_bar).getBackground();
        if (background != null) {
            // mutate gives this background its own state, so the alpha change does not reach other
            // views that share the drawable. Example: 128 makes the background about half
            // transparent.
            background.mutate().setAlpha(alpha);
        }
    }
}
