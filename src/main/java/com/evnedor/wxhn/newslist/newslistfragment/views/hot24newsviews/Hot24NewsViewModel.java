/*
 * Adds 24-hour fields to a normal news item; Hot24NewsNormalView reads isCityMode and location to
 * replace the source line with the city.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * 24小时新闻的一条：按 groupTag（发布日）分组
 */
public class Hot24NewsViewModel extends NewsNormalViewModel {
    public String groupTag;
    /**
     * 新闻所在的城市
     */
    public String location;
    /**
     * 是否显示在城市新闻视图中
     */
    public boolean isInCityView;
    /**
     * 城市频道中，来源显示为新闻所在的城市
     */
    public boolean isCityMode;
}
