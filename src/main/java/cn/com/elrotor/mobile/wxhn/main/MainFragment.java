/*
 * Hosts the main screen's bottom tab bar and the fragments behind it. onViewCreated() builds a
 * BottomBarManager over the bar and the child fragment manager, then wires tab selection, tab-area
 * weights, double-tap refresh on the first (news) tab, promotion checks and message notifications.
 * Tab changes flow from the bar's listener into onTabSelected(). RxBus events, registered in
 * onCreateView(), adjust weights, the activity icon and the news button. Back presses go to child
 * handlers first, then to tab 0, then to a two-press exit.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.BottomBarChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NoAiRefreshEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.views.TabRefreshView;
import cn.com.elrotor.mobile.wxhn.main.locationpopupwindow.LocationPromptPopupWindow;
import cn.com.elrotor.mobile.wxhn.main.message.MessageNotifyManager;
import cn.com.elrotor.mobile.wxhn.main.utils.AppThemeUtil;
import cn.com.elrotor.mobile.wxhn.main.utils.BottomBarManager;
import cn.com.elrotor.mobile.wxhn.main.utils.NotificationTipsDialog;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarItem;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.main.widget.HotpotManager;

import com.evnedor.wxhn.activity.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页下方 选项卡界面
 */
public class MainFragment extends Fragment {

    /**
     * Drives the refresh indicator on the first tab; it is created in initTabRefreshView() and
     * rebound on BottomBarChangeEvent.
     */
    private TabRefreshView tabRefreshView;
    private TuiGuangManager tuiGuangManager;
    private BottomBarManager bottomBarManager;
    private HotpotManager hotpotManager;//活动图标逻辑
    /**
     * Starts at 0, so the first back press on tab 0 always shows the exit hint rather than
     * finishing.
     */
    private long lastBackPressTime = 0;
    private ActivityMainBinding binding;

    private void setTabRefresh(boolean leaveNews) {
        if (tabRefreshView != null) {
            // leaveNews is passed through as the indicator's normal-state flag.
            tabRefreshView.showNormal(leaveNews);
        }
        // The refresh container is disabled briefly after the indicator returns to its normal
        // state.
        CommonTools.disableViewTemporarily(binding.refreshContainer);
    }

    private void initTabsVisibility() {
        // 显示tab
        boolean showTab = getResources().getBoolean(R.bool.tabs);

        if (!showTab) {
            binding.bottomBar.findViewById(android.R.id.tabs).setVisibility(View.GONE);
            binding.tabBarLayout.setVisibility(View.GONE);

        } else {
            binding.tabBarLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.tabPlaceholder.getLayoutParams();
            // The placeholder takes the width of every tab except the first, so 5 tabs give weight
            // 4.
            int weight = bottomBarManager.getTabs().length - 1;//底部tab栏个数除去 首页本身。
            params.weight = weight;
            binding.tabPlaceholder.setLayoutParams(params);
        }
    }

    private void initHotpot() {
        hotpotManager = new HotpotManager(getContext());//活动用
        hotpotManager.showCachedHuodong();
    }

    private void setupTabListener() {
        binding.bottomBar.setOnItemSelectedListener((view, oldPosition, newPosition) -> {
            onTabSelected(view, oldPosition, newPosition);
        });

        // The selection listener is attached before setup() runs.
        bottomBarManager.setup();
    }

    private void initTabRefreshView() {
        //选项卡新闻按钮双击刷新
        View firstItemView = binding.bottomBar.getItem(0);
        // Item 0 is treated as the news tab throughout this class.
        tabRefreshView = new TabRefreshView(getContext(), firstItemView, binding.refreshContainer, binding.refreshIcon, binding.refreshLabel);
        ThemeManager.getInstance().bindThemeTextColor((LifecycleOwner) getContext(), binding.themeView);
        updateTabLayoutWeight();

        if (firstItemView != null) {
            // This click listener replaces the item's own click handling, so onNewsTabClick()
            // decides between refreshing and switching to tab 0.
            firstItemView.setOnClickListener(v -> onNewsTabClick(v));
        }
    }

    private void initTuiGuang() {
        tuiGuangManager = new TuiGuangManager(getContext());
    }

    private void onTabSelected(BottomBarItem item, int oldPosition, int newPosition) {
        // Reselecting the same position does nothing here; on a real change the new tab's
        // indicator state is set, the status bar is updated and any video is stopped.
        if (oldPosition != newPosition) {
            bottomBarManager.switchTab(oldPosition, newPosition);
            if (newPosition == 0) {
                //跳转新闻栏目时，刷新栏目
                refreshCurrentTab(true);
            } else {
                setTabRefresh(true);
            }
            //底部标签切换时，手动更新状态栏
            updateStatusBar(false);
            //停止视频播放
            RxBus.getDefault().post(new VideoPlayEvent(false));
        }
    }

    private void init() {
        // Must come first, because setupTabListener(), initTabsVisibility() and
        // initTabRefreshView() all read bottomBarManager.
        bottomBarManager = new BottomBarManager(getContext(), binding.bottomBar, getChildFragmentManager());
        initHotpot();//活动入口
        setupTabListener();
        initTabsVisibility();
        initTabRefreshView();//初始化新闻按钮双击刷新
        initTuiGuang();//推广功能
        initMessageNotify();//初始化消息通知

    }

    private void onNewsTabClick(View v) {
            // When tab 0 is current and not refreshing, a refresh event is posted only if its
            // fragment is a NewsIndicatorFragment, and the tab stays put.
            try {
                //当前已在新闻页面时，发送刷新事件
                if(bottomBarManager.getCurrentIndex()==0 && !tabRefreshView.isRefreshState()) {
                    Fragment fragment = bottomBarManager.getFragments().get(bottomBarManager.getCurrentIndex());
                    if(fragment instanceof NewsIndicatorFragment){
                        RxBus.getDefault().post(new NoAiRefreshEvent());
                    }
                    return;
                }

                // Any other case selects tab 0, which goes through onTabSelected().
                binding.bottomBar.setCurrentItem(0);
            } catch (Exception e) {
                // Any exception thrown above is printed and the click is dropped.
                e.printStackTrace();
            }
    }

    private void updateStatusBar(boolean needChangeStatusBg) {
        // The immersive status bar is re-initialised only when the isDeepBackground resource is
        // true.
        if (getResources().getBoolean(R.bool.isDeepBackground)) { // 适用于沉浸式的状态栏动态变化
            ImmersedStatusbarUtils.init(getActivity(), needChangeStatusBg, false, false);
        }
    }

    private void refreshCurrentTab(boolean refresh) {
        // Acts only while tab 0 is current.
        if (tabRefreshView != null && bottomBarManager.getCurrentIndex() == 0) {
            tabRefreshView.showRefresh(refresh);
        }
    }

    /**
     * 按显示的底部标签个数调整占位宽度,对应 BottomBarChangeEvent
     */
    private void updateTabLayoutWeight() {
        try {
            // Applies only when sIsXinhunan is false; the weight is the tab count minus one.
            if (!BaseApplication.sIsXinhunan && getContext() != null) {
                if (getContext().getResources().getBoolean(R.bool.isH5Model)) {
                    AppConfigBean.AppConfigData mAppConfigData = AppConfigInstance.getInstance().getAppConfigData();
                    // With server tabs present, only those where is_show() is true count, so 4
                    // configured with 3 shown gives weight 2. With no server tabs, the placeholder
                    // is left as it was.
                    if (mAppConfigData != null && mAppConfigData.getTabs() != null && mAppConfigData.getTabs().size() > 0) {
                        //如果后台没配置的话走本地，如果后台配置了再走后台的配置
                        List<AppConfigBean.TabsBean> tabsBeans = new ArrayList<>();
                        for (int i = 0; i < mAppConfigData.getTabs().size(); i++) {
                            if (mAppConfigData.getTabs().get(i).is_show()) {
                                tabsBeans.add(mAppConfigData.getTabs().get(i));
                            }
                        }
                        binding.tabPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, tabsBeans.size() - 1));
                    }
                } else {
                    // Outside H5 mode the count is the length of tab_package_list, so 5 entries
                    // give weight 4.
                    binding.tabPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getStringArray(R.array.tab_package_list).length - 1));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 推送配置
     */
    private void initMessageNotify() {
        MessageNotifyManager.Companion.init(getContext());
    }

    @Subscribe
    public void onBottomBarChanged(BottomBarChangeEvent event) {
        updateTabLayoutWeight();
        final BottomBarItem newsItem = binding.bottomBar.getItem(0);//取第一个
        if (tabRefreshView != null && newsItem != null) {
            // Rebinds the indicator to whichever item now sits at position 0.
            tabRefreshView.bindItem(newsItem);
        }
    }

    //活动图标控制
    @Subscribe
    public void onHuodongEvent(HuodongEvent event) {
        if (hotpotManager != null) {
            hotpotManager.showCachedHuodong();
        }
    }

    @Subscribe
    public void onNewsButtonUpdate(MainActivityBottomItemNewsButtonUpdateEvent event) {
        // update() runs here and again at the end, so when showNewsOnly is false the event is
        // applied on both sides of the state change.
        tabRefreshView.update(event);//更改刷新样式

        if (event.showNewsOnly) {
            return;
        }
        if (event.showNews) {
            // showNews puts tab 0's indicator into refresh state.
            refreshCurrentTab(false);
        } else {
            // Otherwise the indicator returns to normal with leaveNews false.
            setTabRefresh(false);
        }
        tabRefreshView.update(event);
    }

    @Subscribe
    public void onMessageRefresh(MessageRefreshEvent event) {
    }

    /**
     * Returns true when the key is consumed. Example: with the last press at 10000, a press at
     * 11500 is 1500 ms later, so the activity finishes; a press at 13000 is 3000 ms later and only
     * shows the hint.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // When not attached, the key is left to the caller.
        if (!isAdded()) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BackHandlerHelper.handleBackPress(this)) {
                return true;
            } else if (bottomBarManager.getCurrentIndex() != 0) {
                binding.bottomBar.setCurrentItem(0);
            } else {
                long curBackPressTime = System.currentTimeMillis();
                if (curBackPressTime - lastBackPressTime > 2000) {
                    MyToast.show(getContext(), "再按一次退出" + getContext().getString(R.string.application_name));
                    lastBackPressTime = curBackPressTime;
                } else {
                    getActivity().finish();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    //选项卡切换接口
    public void selectTab(int index) {
        // Tabs are switched from outside only when sIsXinhunan is true; negative indexes are
        // ignored.
        if (BaseApplication.sIsXinhunan && index >= 0) {
            if (binding != null) {
                binding.bottomBar.setCurrentItem(index);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.evnedor.wxhn.activity.R.layout.activity_main, container, false);

        // Registered here for the @Subscribe handlers; unregistered in onDestroyView.
        RxBus.getDefault().register(this);

        //通知权限提示弹窗
        NotificationTipsDialog.show(getActivity());
        if (BaseApplication.sIsXinhunan) {
            //位置提示弹窗
            if (!Tools.isBigScreen()) {
                // The location prompt is skipped on big screens.
                LocationPromptPopupWindow.getInstance().show(binding.locationAnchor);
            }

        }

        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        RxBus.getDefault().unRegister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // bottomBarManager is created in init(), which onViewCreated() runs only when the fragment
        // is added.
        bottomBarManager.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            if (getArguments().containsKey("index")) {
                // Only indexes above 0 act. The value is reset to -1 afterwards, so later resumes
                // with the same arguments do not switch again.
                if (getArguments().getInt("index", 0) > 0) {
                    // When "tousu" is true, selectTabWithService() is used, which also opens the
                    // complaint type.
                    if(getArguments().getBoolean("tousu",false)) {
                        selectTabWithService(getArguments().getInt("index", -1));
                    }else{
                        selectTab(getArguments().getInt("index"));
                    }
                    getArguments().putInt("index", -1);
                }
            }
        }
        if (tuiGuangManager != null) {
            tuiGuangManager.checkCode();
        }

        if (BaseApplication.sIsXinhunan) {
            if (binding != null) {
                AppThemeUtil.applyTheme(binding.bottomBar);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init() is skipped when the fragment is not attached.
        if (isAdded()) {
            init();
        }
    }

    // 切换选项卡并通知XiangWenService
    public void selectTabWithService(int index) {
        // Same guards as selectTab(); after the switch, XiangWenService is loaded through
        // VocServiceLoader and opens the complaint type.
        if (BaseApplication.sIsXinhunan && index >= 0) {
            if (binding != null) {
                binding.bottomBar.setCurrentItem(index);
                VocServiceLoader.load(XiangWenService.class).openComplaintType();
            }
        }
    }
}
