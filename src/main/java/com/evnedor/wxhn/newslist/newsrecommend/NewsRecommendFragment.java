/*
 * News-list fragment for articles related to one news id. The factory packs the id into list
 * parameters stored as JSON in the arguments, and the ViewModel comes from the host activity's
 * provider with those arguments as saved-state defaults.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;

public class NewsRecommendFragment extends BaseNewsListFragment<NewsRecommendViewModel> {

    @Override
    protected void onScrollStopped() {

    }
    /**
     * 获取实例
     */
    public static NewsRecommendFragment newInstance(String newsId) {
        Bundle args = new Bundle();
        // Only newsId is set; every other NewsListParams field keeps its default when serialized.
        NewsListParams newsListParams = new NewsListParams();
        newsListParams.newsId = newsId;
        args.putString("NewsListFragmentParams", GsonUtils.toJson(newsListParams));
        NewsRecommendFragment fragment = new NewsRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NewsRecommendViewModel createViewModel() {
        // The key joins the parameter JSON with the current city site id, so fragments for the
        // same article and city share one activity-scoped ViewModel, while a city change yields a
        // fresh one.
        return new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())
        ).get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.getCitySiteId(), NewsRecommendViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "新闻推荐";
    }
}
