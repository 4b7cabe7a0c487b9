/*
 * Home-style news list fragment that keeps the main screen's bottom news button in step with the
 * list. It reads hasNewNews and newsPosition from its ToutiaoNewsListViewModel, posts
 * MainActivityBottomItemNewsButtonUpdateEvent on the RxBus after scrolling, resuming or a button
 * tap, and answers taps by jumping to the 24-hour card, jumping to the top, or starting a pull
 * refresh. A resume after more than ten minutes away scrolls to the top and refreshes.
 */
package com.evnedor.wxhn.newslist.toutiaonewslist;

import android.widget.Toast;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ToutiaoNewsListFragment extends BaseNewsListFragment<ToutiaoNewsListViewModel> {
    private static final int REFRESH_INTERVAL_MS = 10 * 60 * 1000; // 10分钟
    /**
     * Static, so a pause in any instance of this fragment resets it; at 0 the first qualifying
     * resume in a process is always past the interval and triggers a refresh.
     */
    private static long lastPauseTime = 0;

    @Override
    protected String getFragmentTag() {
        return "新湖南新闻页面" + (params == null ? "" : params.title);
    }

    @Override
    protected void onScrollStopped() {
        if( params.isHomePage ) {
            // Both ends are inclusive: the hot-news card counts as read as soon as any part of the
            // visible range covers its index.
            if (viewModel.newsPosition >= viewModel.getFirstVisiblePosition() && viewModel.newsPosition <= viewModel.getLastVisiblePosition()) {
                // 当前位置可见区域，新闻已读
                viewModel.hasNewNews = false;
            }
            // 更新按钮状态
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(
                    !(viewModel.getFirstVisiblePosition() == 0), viewModel.hasNewNews
            ));
        }
    }

    @Override
    @Subscribe
    public void onMainButtonRefresh(MainActivityBottomItemNewsButtonRefreshEvent event) {
        // Only the list the user currently sees reacts to the button event.
        if (isVisibleToUser()) {
            if (viewModel.isDataLoading()) {
                Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
            } else {
                if (viewModel.hasNewNews) {
                    ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(viewModel.newsPosition, 0);
                    viewModel.hasNewNews = false;
                    RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(
                            true, false
                    ));
                } else {
                    ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(0, 0);
                    // Any state other than None means the refresh layout is already busy, so no
                    // second autoRefresh starts and the user is told to wait.
                    if(viewDataBinding.smartRefreshLayout.getState() != RefreshState.None) {
                        Toast.makeText(getContext(), R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show();
                        RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));
                    } else {
                        viewDataBinding.smartRefreshLayout.autoRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the button state only for the visible home-page list once its ViewModel exists.
        if (params != null && isVisibleToUser() && params.isHomePage && viewModel != null) {
            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(viewModel.getFirstVisiblePosition()>0, viewModel.hasNewNews));
            // Example: paused at time t and resumed at t + 600001 ms refreshes, while t + 600000
            // ms does not, because the test is strictly greater.
            if(System.currentTimeMillis() - lastPauseTime > REFRESH_INTERVAL_MS) {
                ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(0, 0);
                viewDataBinding.smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public ToutiaoNewsListViewModel createViewModel() {
        // Same key scheme as NewsRecommendFragment: parameter JSON plus city site id, scoped to
        // the activity, so a city change gives a new ViewModel.
        return new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())
        ).get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.getCitySiteId(), ToutiaoNewsListViewModel.class);
    }
}
