/*
 * Connects the base list view model to NewsListWithBannerModel. createModel builds the model from
 * params.classId, so params must be set before createModel runs.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import androidx.lifecycle.SavedStateHandle;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;

/**
 * 栏目新闻列表（有轮播图等）的 ViewModel
 */
public class NewsListWithBannerViewModel extends BaseNewsListViewModel<NewsListWithBannerModel> {

    public NewsListWithBannerViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public NewsListWithBannerModel createModel() {
        return new NewsListWithBannerModel(params.classId);
    }
}
