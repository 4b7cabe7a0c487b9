/*
 * Wraps one news item in newsNormalViewModel; ListcardView binds it to each card row.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.rewen;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

/**
 * 热闻卡片中的一条新闻
 */
public class ReWenViewModel extends BaseViewModel {
    public NewsNormalViewModel newsNormalViewModel;
}
