/*
 * Runs the all-services screen: a banner of ads, a two-column grid of service items, a horizontal
 * strip of recently used services kept in local storage, and a tab pager of ServiceSubFragment
 * pages. init() builds the presenter from the configured service_lbt_id, finds and wires the
 * views, then starts the banner and service-list loads. The presenter answers through showAds,
 * showWZServicePackage and the ending callbacks (onNoData, onNoMore, onRequestFailed,
 * onRequestComplete), and each of these ends in finishRefreshAndLoading to stop any spinner.
 * Pull-to-refresh and the error tip's retry both reload the banner and the list, and post
 * ServicesRefreshEvent so the sub-pages reload too. RxBus events add recent records, switch the
 * selected tab and reload the background image after a login change.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.views.SnappingLinearLayoutManager;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.bean.viewPageAdapter.fragmentAdapter;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;
import cn.com.elrotor.mobile.zhengwu.events.ServicesRefreshEvent;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IServicesPresenter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceItem;
import model.services.ServicePackage;
import model.services.adapter.RecyclerviewAdapter;
import model.services.adapter.ServiceRecyclerviewAdapter;
import model.services.tools.ListDataSaveTools;

import xyz.santeri.wvp.WrappingViewPager;

/**
 * 政务-全部服务界面
 */
public class ServiceFragment extends BaseMvpFragment<IServicesPresenter>
        implements IServicesItemContract.View, View.OnClickListener {
    /**
     * Pages handed to the pager adapter; init adds a single ServiceSubFragment here before the
     * adapter is built.
     */
    ArrayList<ServiceSubFragment> subFragments = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private MySmartTabLayout tabLayout;
    private WrappingViewPager viewPager;
    private fragmentAdapter pagerAdapter;
    private LinearLayout pastRecordLayout;
    private RecyclerView horizontalRecyclerView;
    private ServiceRecyclerviewAdapter serviceAdapter;
    private RecyclerviewAdapter recordAdapter;
    private RecyclerView serviceRecyclerView;
    private ServicesBannerView bannerView;
    private ImageView backgroundImage;
    private FragmentHeaderView headerView;
    private TipsHelper tipsHelper;
    /**
     * 轮播图标签容器布局
     */
    private FrameLayout headViewLayout;
    /**
     * 轮播图广告数据
     */
    private ArrayList<News_ad> adList = new ArrayList<>();
    /**
     * Backing list shared with serviceAdapter; showWZServicePackage clears and refills this same
     * instance so the adapter sees the new items.
     */
    List<ZWServiceItemViewModel> serviceItems = new ArrayList<>();
    /**
     * Backing list of recordAdapter, newest first and capped at 12 by onServiceRecord; it is
     * stored under the key "records".
     */
    List<ServiceItem> pastRecords = new ArrayList<>();
    /**
     * Created in init with the store name "pastRecords"; loadPastRecords and savePastRecords both
     * depend on it.
     */
    ListDataSaveTools pastRecordsTools;
    private LoginService loginService;
    private String title;
    /**
     * Stays empty when no app config is available; init passes it to the presenter.
     */
    private String serviceTypeId = "";
    /**
     * Defaults to true when the "isShowTopBar" argument is absent; a false value hides the header
     * view in initHeaderView.
     */
    private boolean showTopBar = true;

    /**
     * 检查JumpServices标识，决定是否切换到第二个栏目
     */
    private void checkJumpServices() {
        // One-shot flag: it is cleared before the switch so a single request moves the pager to
        // index 1 only once.
        if (SharedPreferencesTools.getJumpServices()) {
            SharedPreferencesTools.setJumpServices(false);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 获取传入的参数，决定是否显示标题栏
     */
    private void readArguments() {
        // Needs fragment arguments to be set, since getArguments() is dereferenced directly;
        // missing keys fall back to true and "".
        showTopBar = getArguments().getBoolean("isShowTopBar", true);
        title = getArguments().getString("title", "");
    }

    /**
     * 加载过往记录，判断是否需要显示标题--过往记录
     */
    private void loadPastRecords() {
        // Appends to the current list instead of replacing it, so it is meant to run once, from
        // init, after initViews has created recordAdapter.
        pastRecords.addAll(pastRecordsTools.getDataList("records"));
        if (pastRecords.isEmpty()) {
            pastRecordLayout.setVisibility(View.GONE);
        } else {
            pastRecordLayout.setVisibility(View.VISIBLE);
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化轮播图生成器
     */
    private void initBannerView() {
        //这里生成轮播图布局，并填充到headViewLayout容器中
        bannerView = new ServicesBannerView(mContext, adList, false);
        headViewLayout = contentView.findViewById(R.id.head_view);
        headViewLayout.addView(bannerView.getView());
    }

    /**
     * 初始化顶部导航栏
     */
    private void initHeaderView() {
        FragmentHeaderViewModel model = new FragmentHeaderViewModel();

        model.isHomePage = false;
        model.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None;
        if (BaseApplication.sIsXinhunan) {
            // Picks which action-bar item array the header uses, depending on the application-wide
            // sIsXinhunan flag.
            model.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_other_tabs_xhn;
        } else {
            model.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_other_tabs;
        }
        model.actionBarParams.title = getArguments().getString("title");
        // The background is the inverse of the bool resource: when only the home page should show
        // a top-bar background, this header shows none.
        model.actionBarParams.showBackground = !BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_only_homepage_show_topbar_bg);//响应配置项
        if (getResources().getBoolean(R.bool.is_show_other_topbar_bg)) {
            model.actionBarParams.backgroundResId = R.drawable.other_topbar_bg;
        }
        headerView = new FragmentHeaderView(
                getContext(),
                model
        );

        LinearLayout main_layout = contentView.findViewById(R.id.main_layout);
        // Index 0 places the header above every existing child of main_layout.
        main_layout.addView(headerView, 0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
        //显示标题栏
        if (showTopBar == false) {
            headerView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) headerView.findHeaderViewById(R.id.news_head_name);
            titleView.setText(title);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        //隐藏tab阴影
        View tabShadow = contentView.findViewById(R.id.dingyue_tablayout_shadow);
        if (tabShadow != null) {
            tabShadow.setVisibility(View.GONE);
        }
        pastRecordLayout = contentView.findViewById(R.id.past_record_layout);
        horizontalRecyclerView = contentView.findViewById(R.id.horizontal_recyclerview);
        // Null checks let layouts without the recent-records strip or the grid still inflate; the
        // matching adapter then stays unset.
        if (horizontalRecyclerView != null) {
            SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            horizontalRecyclerView.setLayoutManager(layoutManager);
            recordAdapter = new RecyclerviewAdapter(getContext(), pastRecords);
            horizontalRecyclerView.setAdapter(recordAdapter);
        }
        serviceRecyclerView = contentView.findViewById(R.id.service_recyclerview);
        if (serviceRecyclerView != null) {
            // Two columns, scrolling vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
            serviceRecyclerView.setLayoutManager(layoutManager);
            serviceAdapter = new ServiceRecyclerviewAdapter(getContext(), serviceItems);
            serviceRecyclerView.setAdapter(serviceAdapter);
        }
        refreshLayout = contentView.findViewById(R.id.smartLayout);
        // The banner and header are built after the other views are found, because both add
        // children to views inside contentView.
        initBannerView();
        initHeaderView();
    }

    /**
     * 将过往记录存本地
     */
    private void savePastRecords() {
        pastRecordsTools.setDataList("records", pastRecords);
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    private void finishRefreshAndLoading() {
        // Every ending callback comes here: it hides the loading tip, clears both load-state flags
        // and stops whichever SmartRefreshLayout animation is running.
        tipsHelper.hideLoading();
        isShangla = false;
        isXiala = false;
        //关闭下拉刷新
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        //关闭上拉加载
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showWZServicePackage(final WZServicePackage wzsp) {
        if (wzsp != null) {
            // just() emits when it is subscribed, and subscribing on the main scheduler means
            // accept runs on the UI thread, where the adapter and views may be touched.
            Observable.just(wzsp)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WZServicePackage>() {
                        @Override
                        public void accept(@NonNull WZServicePackage wzsp) throws Exception {
                            List<ZWServiceItemViewModel> list = wzsp.datas;
                            // A null or empty list keeps the previous items and the layout's
                            // visibility, so a refresh that returns nothing leaves the old grid on
                            // screen.
                            if (list != null && !list.isEmpty()) {
                                serviceItems.clear();
                                serviceItems.addAll(wzsp.datas);
                                serviceAdapter.notifyDataSetChanged();
                                LinearLayout serviceLayout = contentView.findViewById(R.id.provice_service_layout);
                                serviceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
        // Runs even when the package is null, so the spinners always stop.
        finishRefreshAndLoading();
    }

    @SuppressLint("CheckResult")
    @Override
    public void showServicePackage(ServicePackage sp) {

    }

    @Override
    public void appendServicePackage(ServicePackage sp) {

    }

    /**
     * 添加一条记录，检查列表中的最大条数是否越界，并存入本地
     *
     * @param serviceItemEvent
     */
    @Subscribe
    public void onServiceRecord(ServiceRecordEvent serviceItemEvent) {
        if (serviceItemEvent.serviceItem != null) {
            // Removes entries that isSameAs the new item, so a service used again moves to the
            // front instead of appearing twice.
            for (int i = 0; i < pastRecords.size(); i++) {
                ServiceItem item = pastRecords.get(i);
                if (serviceItemEvent.serviceItem.isSameAs(item)) {
                    pastRecords.remove(item);
                }
            }
            pastRecords.add(0, serviceItemEvent.serviceItem);
            // Cap of 12 entries: with 12 stored and a new distinct item added at index 0, the size
            // becomes 13 and the oldest entry, now at index 12, is dropped.
            if (pastRecords.size() > 12) {
                pastRecords.remove(12);
            }
            recordAdapter.notifyDataSetChanged();
            // Shown unconditionally because the list now holds at least the new item.
            pastRecordLayout.setVisibility(View.VISIBLE);
            //存LocalCache
            savePastRecords();
        }
    }

    /**
     * 外部fragment切换服务界面对应栏目
     *
     * @param event
     */
    @Subscribe
    public void onJumpServiceEvent(JumpServiceEvent event) {
        if (!TextUtils.isEmpty(event.getType())) {
            // The event type is a tab index as text; a non-numeric value throws
            // NumberFormatException, and empty or null values are ignored.
            int index = Integer.parseInt(event.getType());
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onError(String errorMsg) {
        tipsHelper.showError(true, errorMsg);
    }

    /**
     * RxBus 登录状态变更
     *
     * @param loginEvent 登录事件
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        loginService.loadImageSized(mContext, backgroundImage, Color.parseColor("#f3f3f3"), 0);
    }

    @Override
    public void init() {
        // Looks up the login service by its route path; onLoginEvent relies on it.
        loginService = RouteServiceManager.provide(LoginService.class, "/user_service/login_util");
        readArguments();
        // 获取配置中的service_lbt_id
        AppConfigBean.AppConfigData appConfigData = AppConfigInstance.getInstance().getAppConfigData();
        if (appConfigData != null) {
            // Concatenation with "" turns the configured id into a String whatever its type.
            serviceTypeId = appConfigData.getService_lbt_id() + "";
        }
        presenter = new IServicesPresenter(this, serviceTypeId);
        pastRecordsTools = new ListDataSaveTools(getContext(), "pastRecords");
        // A fresh list is made before initViews so the banner built there and showAds share this
        // instance.
        adList = new ArrayList<>();
        initViews();
        tabLayout = (MySmartTabLayout) findViewById(R.id.fragment_indicaor_tabLayout);
        // Created after initViews; its retry does the same work as pull-to-refresh, and it is
        // needed by the ending callbacks.
        tipsHelper = new DefaultTipsHelper(mContext,
                findViewById(R.id.content_layout),
                new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        if (bannerView != null) {
                            presenter.loadBannerAds();
                        }
                        presenter.loadServiceList(getContext());
                        RxBus.getDefault().post(new ServicesRefreshEvent());
                    }
                });
        viewPager =
                (WrappingViewPager) findViewById(R.id.fragment_indicaor_viewpager);
        tabLayout.setCustomTabView(R.layout.zhengwu_custom_tab_layout, R.id.custom_tab_title);
        tabLayout.setChangeTitleStyleEnable(false);

        // One tab titled "本地服务" with type "minsheng"; the loop bound of 1 matches both arrays, and
        // the type is read by ServiceSubFragment.loadServices.
        String[] subTitles = new String[]{"本地服务"};
        String[] subTypes = new String[]{"minsheng"};

        for (int i = 0; i < 1; i++) {
            ServiceSubFragment fragment = new ServiceSubFragment(subTitles[i]);
            Bundle bundle = new Bundle();
            bundle.putString("type", subTypes[i]);
            fragment.setArguments(bundle);
            subFragments.add(fragment);
        }

        pagerAdapter = new fragmentAdapter(getChildFragmentManager(),
                subFragments, subTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Only pull-down refresh is enabled; this screen has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (bannerView != null) {
                    presenter.loadBannerAds();
                }
                presenter.loadServiceList(getContext());
                // Each registered ServiceSubFragment reloads its own list when this event arrives.
                RxBus.getDefault().post(new ServicesRefreshEvent());
            }
        });
        if (bannerView != null) {
            presenter.loadBannerAds();
        }
        presenter.loadServiceList(getContext());
        // loadPastRecords needs recordAdapter from initViews, and checkJumpServices needs the
        // pager with its adapter set, so both come after the setup above.
        loadPastRecords();
        checkJumpServices();
        // Registered last, so RxBus handlers only run once views, adapters and the presenter
        // exist.
        bindRxBus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onNoData() {
        finishRefreshAndLoading();
    }

    @Override
    public void onNoMore() {
        finishRefreshAndLoading();
    }

    @Override
    public void onRequestFailed(String failedMsg) {
        finishRefreshAndLoading();
        // Shows the error tip and also a toast with the server message.
        tipsHelper.showError(true);
        MyToast.show(mContext, failedMsg);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_service_home;
    }

    @Override
    public void showLoading() {
        tipsHelper.showLoading(true);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showAds(final List<News_ad> ads) {
        if (bannerView != null) {
            Observable.just(ads)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<News_ad>>() {
                        @Override
                        public void accept(@NonNull List<News_ad> ads) throws Exception {
                            if (ads != null) {
                                adList.clear();
                                adList.addAll(ads);
                                // adList is never null here; an empty ad list hides the banner
                                // container, while a null list leaves everything as it was.
                                if (adList != null && !adList.isEmpty()) {
                                    bannerView.setAds(adList);
                                    bannerView.update();
                                    headViewLayout.setVisibility(View.VISIBLE);
                                } else {
                                    headViewLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
        // Called whether or not a banner exists, so the spinners stop even without ads.
        finishRefreshAndLoading();
    }

    @Override
    public void onRequestComplete() {
        finishRefreshAndLoading();
    }
}
