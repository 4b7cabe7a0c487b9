/*
 * Shows the news home screen: a header, a row of tabs and a pager with one page per subscribed
 * column. When the view is created, the fragment registers with the Otto bus and with local
 * broadcasts, sets up the header from AppConfig flags, and asks DingyueLoader for the column list.
 * The loader's return value is kept as a cached list, and its results arrive later through a
 * Messenger at WeakFragmentHandler. The handler calls updateTabs, which reloads the columns from
 * local storage and binds them to NewsTabLayoutAdapter. After that, broadcasts move the pager to a
 * column by class id. currentPosition is shared by the page listener, updateTabs and the delayed
 * page restore.
 */
package cn.com.elrotor.mobile.wxhn.news.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.wxhn.news.api.DingyueLoader;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.wxhn.news.list.PushListActivity;
import cn.com.elrotor.mobile.wxhn.personal.PersonalCenterActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.otto.Subscribe;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Builds the tab strip and pager only after a load message arrives, so the pager stays empty until
 * the handler runs.
 */
public class NewsIndicatorFragment extends BaseFragment {

    /**
     * The list the tabs show. updateTabs clears and refills this object in place, and the adapter
     * keeps a reference to whichever object this field held when the adapter was created.
     */
    private ArrayList<Dingyue_list> dingyueList = new ArrayList<>();
    /**
     * Holds the value returned by DingyueLoader.load. When a load fails and no column is shown
     * yet, the handler falls back to this list.
     */
    private ArrayList<Dingyue_list> cachedDingyueList = new ArrayList<>();
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private NewsTabLayoutAdapter tabAdapter;
    /**
     * Read by the handler to decide whether tips stay visible and whether the subscribe button is
     * enabled. A success message sets it to false.
     */
    boolean loading = false;
    private ImageView drawerButton;
    private ImageView dingyueButton;
    private BroadcastReceiver receiver = null;
    /**
     * Index of the selected page. It survives updateTabs, so the pager returns to the same page
     * after a reload.
     */
    public int currentPosition = 0;
    private String city;
    /**
     * Loading and tips overlay placed over the pager. Its retry callback re-runs
     * requestDingyueList.
     */
    private TipsView tipsHelper;
    private View rootView;
    /**
     * Stays 0 until setupHeader runs. onActivityCreated then uses it to size the top bar.
     */
    private int topBarHeight = 0;
    /**
     * Assigned only when the news head is shown, which is why refreshAvatar checks it for null.
     */
    private ImageButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers with the bus before any view exists so a login event can reach this fragment.
        // It is unregistered in onDestroy.
        EventBusHelper.bus.register(this);
        rootView = inflater.inflate(R.layout.fragment_news_indicator, container, false);
        drawerButton = (ImageView) rootView.findViewById(R.id.fragment_news_indicator_left_drawer);
        dingyueButton = (ImageView) rootView.findViewById(R.id.iv_dingyue);
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.fragment_indicaor_tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_indicaor_viewpager);
        tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);

        drawerButton.setOnClickListener(clickListener);
        dingyueButton.setOnClickListener(clickListener);
        // An empty stored city name, or the one other name checked below, is replaced by the
        // default city and written back. Later reads of the preference then return the default.
        city = AppPrefs.getCityName(getActivity());
        if(TextUtils.isEmpty(city)) {
            city = "长沙";
            AppPrefs.saveCityName(getActivity(), city);
        }
        else if("湖南".equals(city)) {
            city = "长沙";
            AppPrefs.saveCityName(getActivity(), city);
        }

        registerReceivers();

        // Created before requestDingyueList, because that method calls tipsHelper.showLoading
        // right away.
        tipsHelper = new TipsHelper(getContext(), viewPager, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                requestDingyueList();
            }
        });

        // setupHeader must run here, inside onCreateView, so that topBarHeight is set before
        // onActivityCreated reads it.
        setupHeader();
        requestDingyueList();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so the top bar is adjusted with the height
        // setupHeader already computed.
        super.onActivityCreated(savedInstanceState);
        if (rootView != null) {
            StatusBarUtil.adjustTopBar(getActivity(), rootView.findViewById(R.id
                    .top_bar), topBarHeight);
        }
    }

    /**
     * Applies the AppConfig flags to the top bar and head: background, title text or image, login
     * avatar and name icon. It also records the total header height used for the status bar
     * adjustment.
     */
    private void setupHeader() {
        View topBar = rootView.findViewById(R.id.top_bar);
        if (AppConfig.useHeadBackground) {
            topBar.setBackgroundResource(R.mipmap.app_news_head_bg);
            SmartTabLayout indicator = (SmartTabLayout) rootView
                    .findViewById(R.id.fragment_indicaor_tabLayout);
            indicator.setBackgroundResource(R.color.transparence);
        }
        View head = rootView.findViewById(R.id.news_head);
        if (AppConfig.showNewsHead) {
            head.setVisibility(View.VISIBLE);
            TextView headName = (TextView) head.findViewById(R.id.news_head_name);
            headName.setText(AppConfig.newsHeadName);
            ImageView headNameIamge = (ImageView) head.findViewById(R.id.news_head_name_img);
            if (AppConfig.newsHeadNameImage) {
                headName.setVisibility(View.GONE);
                // The title image view may be absent from the layout, so it is null-checked before
                // it is shown.
                if (headNameIamge != null)
                    headNameIamge.setVisibility(View.VISIBLE);
            }
            loginButton = (ImageButton) head
                    .findViewById(R.id.news_head_login);
            if (AppConfig.showLoginButton) {
                loginButton.setVisibility(View.VISIBLE);
                loginButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(
                                context, PersonalCenterActivity.class));

                    }
                });
                // The avatar is loaded only when the user is logged in. The same drawable serves
                // as placeholder and error image, so an empty or failing URL still shows the
                // default head icon, cropped to a circle.
                if (AppPrefs.isLogin(getActivity())) {
                    String photoUrl = AppPrefs.getUserInfo(getActivity(), "photo");
                    Glide.with(getContext()).load(photoUrl)
                            .dontAnimate()
                            .placeholder(R.mipmap.icon_user_head)
                            .error(R.mipmap.icon_user_head)
                            .transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).into(loginButton);
                }
            } else {
                loginButton.setVisibility(View.GONE);

            }
            ImageView headNameIcon = (ImageView) head
                    .findViewById(R.id.news_head_name_icon);
            if (AppConfig.showHeadNameIcon) {
                headNameIcon.setVisibility(View.VISIBLE);
            } else {
                headNameIcon.setVisibility(View.GONE);
            }
            // With the head shown, the height is the action bar plus the head, for example 48 px +
            // 40 px = 88 px. Without the head, it is the action bar alone.
            topBarHeight = this.context.getResources().getDimensionPixelOffset
                    (R
                            .dimen.action_bar_height) + this.context
                    .getResources().getDimensionPixelOffset(R.dimen
                            .main_head_height);
        } else {
            head.setVisibility(View.GONE);
            topBarHeight = this.context.getResources().getDimensionPixelOffset
                    (R
                            .dimen.action_bar_height);
        }
    }

    /**
     * Each call wraps a new WeakFragmentHandler in a Messenger, so replies reach the fragment on
     * the main thread.
     */
    private void requestDingyueList() {
        tipsHelper.showLoading(true);
        cachedDingyueList = DingyueLoader.load(getActivity(), new Messenger(new WeakFragmentHandler(this)));
    }

    /**
     * Static and holding only a weak reference, so queued loader messages do not keep a destroyed
     * fragment alive. Messages are dropped once the fragment is collected or detached from its
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private static class WeakFragmentHandler extends Handler {

        WeakReference<NewsIndicatorFragment> fragmentRef;

        WeakFragmentHandler(NewsIndicatorFragment fragment) {
            this.fragmentRef = new WeakReference<NewsIndicatorFragment>
                    (fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null)
                return;
            if (fragmentRef.get().getActivity() == null)
                return;
            // arg1 selects the case. Both -99 and -1 are treated as failures and carry the error
            // text in obj. Both 0 and 1 carry the list in the "list" bundle entry.
            switch (msg.arg1) {
                case -99:
                case -1:
                    String errorMessage = (String) msg.obj;
                    ToastUtil.show(fragmentRef.get().getActivity(), errorMessage);
                    // Falls back to the cached list only while nothing is shown. For example, 0
                    // tabs and 5 cached columns means the 5 cached columns are displayed.
                    if (fragmentRef.get().dingyueList.size() == 0 &&
                            fragmentRef.get().cachedDingyueList.size() > 0) {
                        fragmentRef.get().dingyueList = fragmentRef.get()
                                .cachedDingyueList;
                        fragmentRef.get().updateTabs();
                    }
                    break;
                case 0:
                case 1:
                    // Takes element 0 of the parcelable list in the "list" bundle entry. An empty
                    // or null result leaves the current tabs unchanged, and updateTabs then
                    // reloads from local storage anyway.
                    Parcelable firstEntry = msg.getData().getParcelableArrayList("list")
                            .get(0);
                    ArrayList<Dingyue_list> list = (ArrayList<Dingyue_list>) firstEntry;
                    if (list != null && list.size() > 0) {
                        fragmentRef.get().dingyueList.clear();
                        fragmentRef.get().dingyueList.addAll(list);
                        fragmentRef.get().updateTabs();
                    }
                    fragmentRef.get().loading = false;
                    break;
                default:
                    break;
            }
            // Runs for every message, including unknown codes. Tips stay visible with the code and
            // text when no column is shown or a load is still marked as running; otherwise they
            // are hidden.
            fragmentRef.get().tipsHelper.hideLoading();
            if (fragmentRef.get().dingyueList.size() == 0 ||
                    fragmentRef.get().loading) {
                fragmentRef.get().tipsHelper.showTips(true, msg.arg1,
                        (String) msg.obj);
            } else {
                fragmentRef.get().tipsHelper.showTips(false, msg.arg1,
                        (String) msg.obj);
            }
            // The subscribe button stays disabled while a load is marked as running.
            if (fragmentRef.get().loading) {
                fragmentRef.get().dingyueButton.setEnabled(false);
            } else {
                fragmentRef.get().dingyueButton.setEnabled(true);
            }
        }
    }

    /**
     * Refills dingyueList from DingyueLoader.getLocalList, so the tabs follow local storage rather
     * than the message payload. An empty result changes nothing. The host activity must be a
     * MainActivity because of the cast below.
     */
    private void updateTabs() {
        dingyueList.clear();
        dingyueList.addAll(DingyueLoader.getLocalList(getContext()));
        if (dingyueList != null && dingyueList.size() > 0) {
            ((MainActivity)getActivity()).initGuide();
            if(tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
                // Re-setting the adapter and rebinding tabLayout after notifyDataSetChanged
                // rebuilds both the pages and the tab titles from the refilled list.
                viewPager.setAdapter(tabAdapter);
                tabLayout.setViewPager(viewPager);
            }
            else {
                tabAdapter = new NewsTabLayoutAdapter(getChildFragmentManager(), dingyueList);
                viewPager.setAdapter(tabAdapter);
                tabLayout.setViewPager(viewPager);
                // The listener is added only when the adapter is first created, so repeated
                // updates do not stack listeners.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        LogUtil.e("onPageSelected:" + arg0 + "---");
                        currentPosition = arg0;
                        // Reports the selected column's class id, as a string, as the analytics
                        // event id.
                        MobclickAgent.onEvent(getActivity(),
                                String.valueOf(dingyueList.get(currentPosition).getClassId()));
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                        LogUtil.e("onPageScrolled:" + arg0 + "---" + arg1 + "---"
                                + arg2);
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                        LogUtil.e("onPageScrollStateChanged:" + arg0 + "---");
                    }
                });
            }

            // The bounds check keeps a stale currentPosition from an earlier, longer list from
            // indexing past the end.
            if (dingyueList != null && currentPosition < dingyueList.size()
                    && currentPosition >= 0)
                MobclickAgent
                        .onEvent(getActivity(), String.valueOf(dingyueList.get(currentPosition).getClassId()));

            // Restores the page 100 ms later on the main thread, clamping to the last page. For
            // example, currentPosition 5 with 3 columns selects item 2.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (currentPosition > (dingyueList.size() - 1)) {
                        viewPager.setCurrentItem(dingyueList.size() - 1);
                    } else {
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                }
            }, 100);

        }
    }

    /**
     * Selects the first column whose class id matches. An empty list or a class id of 0 is
     * ignored, and an unknown id leaves the page unchanged.
     */
    private void selectClassid(int classid) {
        if (dingyueList != null && dingyueList.size() > 0 && classid != 0) {
            for (int i = 0; i < dingyueList.size(); i++) {
                if (dingyueList.get(i).getClassId() == classid) {
                    viewPager.setCurrentItem(i, false);
                    return;
                }
            }
            return;
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this process reach the receiver.
     * They are delivered on the main thread.
     */
    private void registerReceivers() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.main.jump.to.xw"); // 跳转到新闻
        filter.addAction("cn.com.elrotor.mobile.wxhn.main.jump.to.what"); // 跳转到指定栏目
        filter.addAction("cn.com.elrotor.mobile.wxhn.dingyue.changed"); // 订阅变化，通知Fragment更新
        filter.addAction("cn.com.elrotor.mobile.wxhn.column.new");
        filter.addAction("cn.com.elrotor.mobile.wxhn.location.success"); // 定位成功
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 跳转到新闻
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.main.jump.to.xw")) {
                    // After 100 ms, selects the first column with the fixed class id 2638, if one
                    // exists.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dingyueList != null && dingyueList.size() > 0) {
                                for (int i = 0; i < dingyueList.size(); i++) {
                                    if (dingyueList.get(i).getClassId() == 2638) {
                                        viewPager.setCurrentItem(i, false);
                                        break;
                                    }
                                }
                            }
                        }
                    }, 100);
                }
                // 跳转到指定栏目
                else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.main.jump.to.what")) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // A missing extra defaults to 0, which selectClassid ignores.
                            int toClassid = intent.getIntExtra("toClassid", 0);
                            selectClassid(toClassid);
                        }
                    }, 100);
                }
                // 刷新栏目后跳转到指定栏目
                else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.dingyue.changed")) {
                    // updateTabs posts its page restore first, and this selection is posted
                    // afterwards with the same 100 ms delay. Because both run in order on the main
                    // looper, the requested class id wins over the restored position.
                    updateTabs();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            int toClassid = intent.getIntExtra("toClassid", 0);
                            selectClassid(toClassid);
                        }
                    }, 100);
                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.column.new")) {
                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.location.success")) {
                    // Compares the first stored location entry with the current city and, when
                    // they differ, looks up a column with that name.
                    String[] cities = AppPrefs.getLocation(getContext());
                    String cityName = cities[0];
                    String city = AppPrefs.getCurrentCity(getContext());
                    if(!TextUtils.isEmpty(cityName) && !city.equals(cityName)) {
                        Dingyue_list localCity = DingyueLoader.findByName(getContext(), cityName); // 查询是否在栏目列表中存在
                        if(localCity != null && localCity.getFlag() != 1 && localCity.getNoLogin() != 1) {

                        }
                    }
                }
            }
        };
        // Registered once per view creation and unregistered in onDestroy().
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * One listener serves several buttons and dispatches on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_news_indicator_left_drawer:// 左侧抽屉按钮
                    Intent pushIntent = new Intent(getActivity(), PushListActivity.class);
                    getActivity().startActivity(pushIntent);
                    break;
                case R.id.iv_dingyue:// 订阅按钮
                    Intent dingyueIntent = new Intent(getActivity(), DingyueActivity.class);
                    getActivity().startActivity(dingyueIntent);
                    break;
                case R.id.tv_reload:// 重新获取
                    requestDingyueList();
                    break;
                case R.id.iv_top_no_network:
                    Intent intent = new Intent(getActivity(), NoNetworkActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so Umeng analytics times each visit to this page.
        MobclickAgent.onPageStart("新闻");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("新闻");
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in registerReceivers.
        if (receiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
        EventBusHelper.bus.unregister(this);
    }

    @Subscribe
    public void onLoginChanged(LoginSuccessEvent event) {
        if (event.isSuccess()) {
            refreshAvatar();
        }

    }

    /**
     * Does nothing when the login button was never created or is turned off by config. A
     * logged-out state restores the default head icon.
     */
    private void refreshAvatar() {
        if (loginButton != null && AppConfig.showLoginButton) {
            if (AppPrefs.isLogin(getActivity())) {
                String url = AppPrefs.getUserInfo(getActivity(), "photo");
                Glide.with(getContext())
                        .load(url)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_user_head)
                        .error(R.mipmap.icon_user_head)
                        .transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).into(loginButton);
            } else {
                loginButton.setImageResource(R.mipmap.icon_user_head);
            }
        }
    }

}
