package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 主编推荐轮播的一页
 */
public class EditorBannerItemViewModel extends BaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String imageUrl;
    public String newsId;
    public String classCn;
    public String location;
    public String firstLabel;
    public String secondLabel;
}
