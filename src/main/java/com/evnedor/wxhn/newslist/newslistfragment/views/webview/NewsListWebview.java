/*
 * A web view subclass with only the two-argument constructor, which is the one layout inflation
 * calls; all behaviour comes from X5WebView.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.webview;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * 网页栏目（pageType 1）显示栏目网址的网页
 */
public class NewsListWebview extends X5WebView {

    public NewsListWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
