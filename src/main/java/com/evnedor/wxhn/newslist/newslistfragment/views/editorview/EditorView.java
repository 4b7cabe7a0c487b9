/*
 * Binds an EditorViewModel to the item_leader_editor layout. The editor introduction is hidden
 * when isHuati is set, the bottom divider follows the constructor flag, and the model's bannerList
 * goes to the editorBanner view. The divider flag is fixed per view instance, while the other two
 * follow each bound model.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBinding;

/**
 * 主编推荐的列表项：主编的介绍（话题页没有）和推荐新闻的轮播；点轮播中的新闻打开它
 */
public class EditorView extends BaseViewImpl<ItemLeaderEditorBinding, EditorViewModel> {
    private final boolean showDivider;

    /**
     * @param showDivider 是否显示底部的分隔线
     */
    public EditorView(Context context, boolean showDivider) {
        super(context);
        this.showDivider = showDivider;
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_leader_editor;
    }

    @Override
    public void setDataToView(EditorViewModel data) {
        dataBinding.leaderLayout.setVisibility(data.isHuati ? View.GONE : View.VISIBLE);
        dataBinding.bottomLayout.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        dataBinding.editorBanner.setData(data.bannerList);
    }

    @Override
    public void onRootClick(View view) {
    }
}
