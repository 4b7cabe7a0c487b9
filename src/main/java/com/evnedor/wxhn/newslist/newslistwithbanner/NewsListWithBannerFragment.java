/*
 * Connects a column's news list to BaseNewsListFragment and, on the home page, reports the scroll
 * position to the bottom bar over RxBus. The view model is scoped to the activity and keyed by
 * both the params argument and the current city site id.
 */
package com.evnedor.wxhn.newslist.newslistwithbanner;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;

/**
 * 栏目的新闻列表，有轮播图、新闻卡片等；新闻首页的列表离开顶部时，底部新闻按钮变为刷新
 */
public class NewsListWithBannerFragment extends BaseNewsListFragment<NewsListWithBannerViewModel> {

    @Override
    protected String getFragmentTag() {
        return "栏目新闻列表" + (params == null ? "" : params.title);
    }

    @Override
    protected void onScrollStopped() {
        if (params.isHomePage) {
            // The first flag is true whenever the first visible position is not 0, and it is
            // posted only after scrolling stops, so the bar updates once per gesture.
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(viewModel.getFirstVisiblePosition() != 0, false));
        }
    }

    @Override
    public NewsListWithBannerViewModel createViewModel() {
        // Adding the city site id to the key gives a separate ViewModel after the city changes;
        // the same key returns the existing instance within the activity.
        return new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())
        ).get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.getCitySiteId(), NewsListWithBannerViewModel.class);
    }
}
