package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

/**
 * 24小时新闻中的大图新闻
 */
public class Hot24BigPicViewModel extends Hot24NewsViewModel {
}
