package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 普通新闻：标题、缩略图（可为空）、栏目名
 */
public class NewsNormalViewModel extends BaseViewModel {
    public String title;
    public String imageUrl;
    public String source;
}
