/*
 * Shows the news recommended for one item. It reuses NewsListModel and overrides only its load
 * call, which fetches by params.newsId.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;

/**
 * 一条新闻的推荐新闻（params.newsId）
 */
public class NewsRecommendViewModel extends BaseNewsListViewModel<NewsListModel> {

    public NewsRecommendViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public NewsListModel createModel() {
        // The key is per news id, so each item's recommendations are kept apart. The request sends
        // pageNumber but no time cursor, so paging rests on the page number alone.
        return new NewsListModel("news_recommend_" + params.newsId, "") {
            @Override
            public void load() {
                CgiApi.createService(CgiNewsListApiInterface.class)
                        .getNewsListById(CgiApi.appVersion, "get_news_recommend", params.newsId, String.valueOf(pageNumber))
                        .subscribe(new BaseObserver<>(this, this));
            }
        };
    }
}
