package com.evnedor.wxhn.newslist.newslistfragment.views.endview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 列表末尾“没有更多了”的一行
 */
public class EndViewModel extends BaseViewModel {
}
