/*
 * Data for NewsNormalView: title starts as an empty builder rather than null, and a null or empty
 * imageUrl hides the picture.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * 普通新闻：标题、缩略图（可为空）、栏目名，底部一行来源和时间
 */
public class NewsNormalViewModel extends BaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String imageUrl;
    public String source;
    public CommonBottomViewModel bottomViewModel;
}
