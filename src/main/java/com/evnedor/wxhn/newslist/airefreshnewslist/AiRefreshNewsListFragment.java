package com.evnedor.wxhn.newslist.airefreshnewslist;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;

/**
 * 智能推荐栏目（栏目 id 是 robot 的 key）：每次刷新换一批没看过的新闻
 */
public class AiRefreshNewsListFragment extends BaseNewsListFragment<AiRefreshNewsListViewModel> {

    @Override
    protected String getFragmentTag() {
        return "智能推荐列表" + (params == null ? "" : params.title);
    }

    @Override
    protected void onScrollStopped() {
    }

    @Override
    public AiRefreshNewsListViewModel createViewModel() {
        return new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())
        ).get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.getCitySiteId(), AiRefreshNewsListViewModel.class);
    }
}
