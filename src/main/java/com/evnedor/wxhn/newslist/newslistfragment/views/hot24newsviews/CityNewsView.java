/*
 * A Hot24NewsNormalView on the city layout whose header shows only when it is constructed with
 * isFirst set; the one-argument constructor hides it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import android.content.Context;
import android.view.View;

import com.evnedor.wxhn.newslist.R;

/**
 * 城市频道置顶的城市新闻，第一条上方显示“城市头条”
 */
public class CityNewsView extends Hot24NewsNormalView {

    public CityNewsView(Context context) {
        this(context, false);
    }

    public CityNewsView(Context context, boolean isFirst) {
        super(context, R.layout.news_list_item_city);
        setOrientation(VERTICAL);
        // The header is decided once per view here, not per bound item.
        findViewById(R.id.city_news_header).setVisibility(isFirst ? View.VISIBLE : View.GONE);
    }
}
