package com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews;

/**
 * 24小时新闻中的普通新闻
 */
public class Hot24NewsNormalViewModel extends Hot24NewsViewModel {
}
