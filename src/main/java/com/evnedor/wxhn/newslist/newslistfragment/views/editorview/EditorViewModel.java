/*
 * Model for EditorView; isHuati is fixed at construction.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;

/**
 * 主编推荐：主编的介绍和推荐新闻的轮播
 */
public class EditorViewModel extends BaseViewModel {
    /**
     * 话题页只显示推荐新闻，不显示主编的介绍
     */
    public final boolean isHuati;
    /**
     * Created empty with every model and never replaced, so EditorView always passes a non-null
     * banner model.
     */
    public final EditorBannerViewModel bannerList = new EditorBannerViewModel();

    /**
     * @param newsId 新闻或话题的 id
     */
    public EditorViewModel(boolean isHuati, String newsId) {
        this.isHuati = isHuati;
    }
}
