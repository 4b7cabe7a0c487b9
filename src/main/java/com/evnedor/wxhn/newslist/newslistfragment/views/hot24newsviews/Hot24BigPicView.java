/*
 * Reuses Hot24NewsNormalView binding with the big-picture layout, stacked vertically so the title
 * sits above the image.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;

import com.evnedor.wxhn.newslist.R;

/**
 * 24小时新闻中的大图新闻：标题在上，大图在下
 */
public class Hot24BigPicView extends Hot24NewsNormalView {

    public Hot24BigPicView(Context context) {
        super(context, R.layout.news_list_item_big_pic);
        setOrientation(VERTICAL);
    }
}
