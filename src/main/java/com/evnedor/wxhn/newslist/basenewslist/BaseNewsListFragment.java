/*
 * Base fragment for a paged news list. It reads NewsListParams from its arguments in onAttach and
 * builds the RecyclerView, adapter and pull-to-refresh layout in onViewCreated. It hands every
 * load to the view model through refresh and loadNextPage and gets results back in
 * onNetworkResponded. When scrolling stops, it reports newly seen news, starts the first playable
 * visible video, tells the view model the fully shown range and then calls the subclass hook. It
 * listens on RxBus only between onResume and onPause.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.RemoveRecyclerviewItemEvent;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public abstract class BaseNewsListFragment<VM extends BaseNewsListViewModel>
        extends MvvmFragment<FragmentBaseMvvmNewsListBinding, VM, BaseViewModel> {

    protected LinearLayoutManager layoutManager;
    protected BaseNewsListRecyclerViewAdapter adapter;
    protected NewsListParams params;

    /**
     * News ids already sent as a news_view event by this fragment instance. An id is added before
     * its report goes out, so each id is reported at most once, however often it scrolls back into
     * view.
     */
    private ArrayList<String> reportedNewsIds = new ArrayList<>();

    /**
     * 自动播放第一个可播放的可见视频
     */
    private void autoPlayVisibleVideo() {
        // Does nothing when the auto-play setting is off. Otherwise it scans visible positions
        // from top to bottom and returns after starting the first idle video that allows
        // auto-play, so at most one video starts per call.
        if (SharedPreferencesTools.getAutoPlayVideo()) {
            if (layoutManager != null) {
                for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    if (itemView instanceof VideoView) {
                        // A video is only started while no banner video plays.
                        if (!BannerView.Companion.isVideoPlaying()) {
                            VideoView videoView = (VideoView) itemView;
                            if (!videoView.isPlaying()) {
                                if (videoView.canAutoPlay()) {
                                    videoView.startPlay();
                                    return;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 通过被@Subscribe注解的方法来获得RemoveRecyclerviewItemEvent事件
     */
    @Subscribe
    public void onRemoveItemEvent(RemoveRecyclerviewItemEvent event) {
        // The event arrives only while this fragment is registered on RxBus, that is, between
        // onResume and onPause.
        viewModel.removeBaseViewModel(event.baseViewModel);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_mvvm_news_list;
    }

    @Override
    protected abstract String getFragmentTag();

    /**
     * Hook for subclasses; its value is applied at the end of onViewCreated and again on each
     * pull-to-refresh.
     */
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Gates only the scroll-driven preload in onScrolled; the footer load-more in onLoadMore
     * depends on the layout's own load-more flag instead.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Called last on each scroll-idle, after visible news is reported, auto-play is tried and the
     * view model has the fully visible range.
     */
    protected abstract void onScrollStopped();

    @Override
    protected void onViewCreated() {
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        viewDataBinding.recyclerView.setItemViewCacheSize(20);
        viewDataBinding.recyclerView.setDrawingCacheEnabled(true);
        viewDataBinding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The layout manager and adapter exist before the scroll listener below is added, because
        // that listener reads layoutManager on every callback; createAdapter needs params, which
        // onAttach has already filled.
        layoutManager = new LinearLayoutManager(getContext());
        adapter = createAdapter();
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.recyclerView.setLayoutManager(layoutManager);
        initTips(viewDataBinding.smartRefreshLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                viewModel.refresh();
                viewDataBinding.smartRefreshLayout.setEnableRefresh(true);
            }
        }, true);
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    reportVisibleNews();
                    autoPlayVisibleVideo();
                    // The view model gets only fully visible positions, while the report and
                    // auto-play above also act on partly visible items.
                    viewModel.onScrollIdle(layoutManager.findFirstCompletelyVisibleItemPosition(), layoutManager.findLastCompletelyVisibleItemPosition());
                    onScrollStopped();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 将滚动距离通知给父Fragment
                if (getParentFragment() instanceof INewsListScrollListener) {
                    ((INewsListScrollListener) getParentFragment()).onScrolled(dy);
                }
                // 判断是否接近底部，自动加载下一页
                if (isLoadMoreEnabled()) {
                    // Preloads while scrolling down once the last visible position is within seven
                    // of the end: with 30 items, position 23 gives 23 >= 30 - 7 and loads. The
                    // check runs on every such scroll callback, so loadNextPage can be called
                    // several times in a row.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 7 && dy > 0
                            && viewDataBinding.smartRefreshLayout.isEnableLoadMore()) {
                        viewModel.loadNextPage();
                    }
                }
            }
        });
        // Applied after setup so the subclass choice is the initial state; the tips refresh above
        // can later force refresh back on.
        viewDataBinding.smartRefreshLayout.setEnableRefresh(isRefreshEnabled());
    }

    /**
     * viewModel可能为空
     */
    public void resumeViewModel() {
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    public BaseNewsListRecyclerViewAdapter createAdapter() {
        // Starts empty and uses the adapter option from params, so it must not run before onAttach
        // has set params.
        return new BaseNewsListRecyclerViewAdapter(new ArrayList<>(), params.adapterOption);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (viewDataBinding.smartRefreshLayout.isEnableLoadMore()) {
            viewModel.loadNextPage();
            Monitor.getManager().reportEventWithParams("news_list_loadmore", Monitor.buildParams(
                    new Pair<>("title", params.title),
                    new Pair<>("class_id", params.classId)
            ));
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewDataBinding.smartRefreshLayout.setEnableRefresh(isRefreshEnabled());
        viewModel.refresh();
        Monitor.getManager().reportEventWithParams("news_list_refresh", Monitor.buildParams(
                new Pair<>("title", params.title),
                new Pair<>("class_id", params.classId)
        ));
    }

    /**
     * Declared to throw Exception so it can be called from the RxJava consumer lambda, whose
     * accept method may throw.
     */
    private void reportNewsView(BaseRouter baseRouter) throws Exception {
        Monitor.getManager().reportEventWithParams("news_view", Monitor.buildParams(
                new Pair<>("title", params.title),
                new Pair<>("news_id", baseRouter.newsId),
                new Pair<>("class_id", baseRouter.classId)
        ));
    }

    @SuppressLint("CheckResult")
    private void reportVisibleNews() {
        // Skips all work when the view is gone or is not the shown page, so lists on hidden pager
        // pages report nothing.
        if (viewDataBinding != null && ViewPagerUtil.isViewVisible(viewDataBinding.getRoot())) {
            Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));
            for (int i = layoutManager.findFirstVisibleItemPosition(); i <= layoutManager.findLastVisibleItemPosition(); i++) {
                BaseRouter baseRouter = viewModel.getRouter(i);
                if (baseRouter != null) {
                    // Positions with no router or an empty news id are passed over and not
                    // remembered, so they can still be reported later once an id is present.
                    if (!TextUtils.isEmpty(baseRouter.newsId) && !reportedNewsIds.contains(baseRouter.newsId)) {
                        reportedNewsIds.add(baseRouter.newsId);
                        // 上报操作放到其他线程执行，不要引起列表卡顿
                        Observable.just(baseRouter)
                                .observeOn(Schedulers.io())
                                .subscribe(item -> reportNewsView(item));
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkResponded(ArrayList data, boolean clearData) {
        // Only a clearing response replaces the adapter data here. In both cases the refresh and
        // load-more indicators are closed, load-more with no delay.
        if (clearData) {
            adapter.setData(data);
        }
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 通知停止视频播放
        RxBus.getDefault().post(new VideoPlayEvent(false));
        viewModel.onPageHidden();
        RxBus.getDefault().unRegister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Parses the params from the JSON string under NewsListFragmentParams; this runs before
        // onViewCreated, which uses params to build the adapter.
        params = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        RxBus.getDefault().register(this);
        reportVisibleNews();
        // Auto-play and onPageShown happen only when the root is the visible page. The no-argument
        // Handler posts to this thread's looper and runs auto-play 500 ms later.
        if (viewDataBinding != null && ViewPagerUtil.isViewVisible(viewDataBinding.getRoot())) {
            // 延迟500ms自动播放视频
            Handler handler = new Handler();
            handler.postDelayed(() -> autoPlayVisibleVideo(), 500);
            viewModel.onPageShown();
        }
    }

    protected boolean isVisibleToUser() {
        Fragment fragment = BaseNewsListFragment.this;
        // Walks up the parent chain and returns true only if this fragment and every ancestor are
        // visible and resumed. A resumed child inside a paused parent stops the loop at the parent
        // and gives false.
        while (fragment.isVisible() && fragment.isResumed()) {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void onMainButtonRefresh(MainActivityBottomItemNewsButtonRefreshEvent event) {
        // Only the list whose page is visible reacts. It jumps to the top and starts the layout's
        // animated refresh, which calls the refresh listener set in onViewCreated.
        if (viewDataBinding != null
                && viewDataBinding.smartRefreshLayout != null
                && viewDataBinding != null
                && ViewPagerUtil.isViewVisible(viewDataBinding.getRoot())) {
            ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(0, 0);
            viewDataBinding.smartRefreshLayout.autoRefresh();
        }
    }

    @Subscribe
    public void onNoAiRefresh(NoAiRefreshEvent event) {
        // Same behaviour as onMainButtonRefresh, triggered by a different bus event.
        if (viewDataBinding != null
                && viewDataBinding.smartRefreshLayout != null
                && viewDataBinding != null
                && ViewPagerUtil.isViewVisible(viewDataBinding.getRoot())) {
            ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(0, 0);
            viewDataBinding.smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 实现本接口，可通过fragment.getParentFragment()来实现两个fragment在滚动时候的互动
     */
    public interface INewsListScrollListener {
        /**
         * Receives each vertical scroll delta of the list, positive when scrolling down, and only
         * when the parent fragment implements this interface.
         */
        void onScrolled(int dy);
    }
}
