package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

/**
 * 24小时新闻中的视频新闻
 */
public class Hot24VideoViewModel extends Hot24NewsViewModel {
}
