/*
 * Uses the same big-picture layout and binding as Hot24BigPicView, stacked vertically, and also
 * stores a list position set by setPositionInRecyclerView.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;

import com.evnedor.wxhn.newslist.R;

/**
 * 24小时新闻中的视频新闻：标题和视频封面，点击打开视频
 */
public class Hot24VideoView extends Hot24NewsNormalView {
    /**
     * 在列表中的位置
     */
    private int positionInRecyclerView;

    public Hot24VideoView(Context context) {
        super(context, R.layout.news_list_item_big_pic);
        setOrientation(VERTICAL);
    }

    public void setPositionInRecyclerView(int position) {
        positionInRecyclerView = position;
    }
}
