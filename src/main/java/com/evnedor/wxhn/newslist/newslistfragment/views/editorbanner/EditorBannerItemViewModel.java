/*
 * Holds the fields for one page of the editor-recommendation banner; title starts as an empty
 * builder rather than null, so text can be appended to it directly.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 主编推荐轮播的一页
 */
public class EditorBannerItemViewModel extends BaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String picUrl;
    public String newsId;
    public String classCn;
    public String location;
    /**
     * 标签（第一个角标）
     */
    public String tag;
    public String secondLabel;
    public String replyNumber;
}
