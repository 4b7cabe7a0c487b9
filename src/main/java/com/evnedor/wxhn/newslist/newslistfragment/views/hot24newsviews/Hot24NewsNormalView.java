/*
 * Fills a news row like NewsNormalView, then in city mode shows the news location in place of the
 * source.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;
import android.text.TextUtils;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * 24小时新闻的一行：标题、来源（城市频道中为新闻所在的城市）、图片，点击打开新闻
 */
public class Hot24NewsNormalView extends NewsNormalView {

    public Hot24NewsNormalView(Context context) {
        this(context, R.layout.news_list_item_normal);
    }

    protected Hot24NewsNormalView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setData(NewsNormalViewModel data) {
        super.setData(data);
        // The cast needs a Hot24NewsViewModel; any other NewsNormalViewModel throws
        // ClassCastException.
        Hot24NewsViewModel news = (Hot24NewsViewModel) data;
        // Runs after super.setData so the location overrides the source; if isCityMode is set but
        // the location is empty, the source stays.
        if (news.isCityMode && !TextUtils.isEmpty(news.location)) {
            source.setText(news.location);
        }
    }
}
