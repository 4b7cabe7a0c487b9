/*
 * Hosts the app's six-tab main screen and runs several startup jobs around it. onCreate builds the
 * tab host from the parallel title, icon and fragment arrays and requests runtime permissions. It
 * also reloads the area tree at most every six hours, starts a one-shot location fix and checks
 * for updates. onResume checks the clipboard for a short code and may show a dialog over a blurred
 * screen. Update status arrives through the Observer callback, while area loading, clipboard
 * lookups and third-party login return their results as Messages to Handlers; the public static
 * CURRENT_TAB and context are readable from other classes.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.BroadcastReceiver;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.PreferenceUtil;
import cn.com.elrotor.mobile.commonutil.util.AppResources;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.FragmentTabHost;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.config.ApiConstants;
import cn.com.elrotor.mobile.versionupdate.UpdateInfo;
import cn.com.elrotor.mobile.update.UpdateManager;
import cn.com.elrotor.mobile.wxhn.base.BaseFragmentActivity;
import cn.com.elrotor.mobile.wxhn.browser.NewspaperFragment;
import cn.com.elrotor.mobile.wxhn.browser.ServiceFragment;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.main.db.CodeXhn;
import cn.com.elrotor.mobile.wxhn.main.loader.CodeXhnLoader;
import cn.com.elrotor.mobile.wxhn.news.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.wxhn.personal.PersonalCenterFragment;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.mobile.wxhn.personal.request.ThirdPartyLoginRequest;
import cn.com.elrotor.mobile.wxhn.zhengwu.data.area.AreaTreeLoader;
import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.ZhengwuMainFragment;
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.karumi.dexter.MultiplePermissionsReport;

import jp.wasabeef.blurry.Blurry;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.social.login.helper.LoginActions;
import com.social.login.helper.LoginCallback;
import com.social.login.helper.ThirdPartyAuth;
import com.social.login.helper.ThirdPartyLoginHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseFragmentActivity implements Observer {
    /**
     * Set to this activity in onCreate, so it holds the most recently created MainActivity;
     * StartupHandler reads it when it starts another area-tree load.
     */
    public static Context context = null;
    /**
     * Each TAB_INDEX value indexes fragmentClasses, tabIconResIds and tabTitles alike, so the
     * three arrays must keep the same order and the same length of six.
     */
    public static final int TAB_INDEX_HOME = 0; // 首页
    public static final int TAB_INDEX_VIDEO = 1; // 视频
    public static final int TAB_INDEX_PAPER = 2; // 读报
    public static final int TAB_INDEX_JIANDU = 3; // 政务
    public static final int TAB_INDEX_SERVICE = 4; // 服务
    public static final int TAB_INDEX_MINE = 5; // 我的
    /**
     * Index of the selected tab. setupTabs and onKeyDown reset it to TAB_INDEX_HOME, onTabChanged
     * sets it from the tab id, and initGuide shows the guide only while it equals TAB_INDEX_HOME.
     */
    public static int CURRENT_TAB = 0;
    private Class fragmentClasses[] = {NewsIndicatorFragment.class,
            MediaFragment.class,
            NewspaperFragment.class,
            ZhengwuMainFragment.class,
            ServiceFragment.class,
            PersonalCenterFragment.class,};
    private FragmentTabHost tabHost;
    private RelativeLayout drawerLayout;
    private RelativeLayout videoContainer;
    private LayoutInflater inflater;

    private int tabIconResIds[] = {R.drawable.news_tab_selector,
            R.drawable.video_tab_selector,
            R.drawable.paper_tab_selector,
            R.drawable.zhengwu_tab_selector,
            R.drawable.service_tab_selector,
            R.drawable.my_tab_selector,};
    /**
     * The titles also serve as tab ids and view tags. onTabChanged matches on them,
     * applyTabVisibility finds views by them and builds resource names from them, and setupTabs
     * chooses tab arguments by comparing against the literal text, so renaming one touches all of
     * those.
     */
    private String tabTitles[] = {"新闻",
            "视频",
            "读报",
            "政务",
            "服务",
            "我的"};
    private SweetAlertDialog sweetAlertDialog;
    private long lastBackPressTime = 0;  //判断第一次点击退出和第二次的间隔

    /**
     * Non-null only while a location request runs; startLocation creates it, and
     * LocationStopHandler or onDestroy stop it and set it back to null.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new LocationReceiver();
    /**
     * Last values from LocationReceiver; city and cityBackup both take getCity() and are saved as
     * separate preference values.
     */
    private String province, city, cityBackup, addrStr, district;
    // 版本升级
    private UpdateManager updateManager;
    /**
     * When true, update() shows a toast for each status; when false, statuses other than a found
     * update pass silently.
     */
    private boolean manualUpdateRequested = false;
    private View guideView;
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    private BroadcastReceiver actionReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 安卓7.0以下版本初始化腾讯x5
        if (Build.VERSION.SDK_INT < 24) {
            // 初始化x5
            QbSdk.preInit(this);
        }
        context = this;

        // 滑动返回设置
        SwipeBackHelper.onCreate(this);
        // Swipe-back is attached so the helper's calls in onPostCreate and onDestroy have a page
        // to act on, then turned off for this screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        // Both must exist before thirdLogin runs or a result reaches onActivityResult.
        loginHelper = new ThirdPartyLoginHelper();
        shareApi = UMShareAPI.get(this);

        setContentView(R.layout.activity_main);
        StatusBarUtil.setStatusBar(this, true);
        inflater = LayoutInflater.from(MainActivity.this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // 申请运行时权限
        if (PreferenceUtil.needRequestPermissions(MainActivity.this)) {
            // Marks the batch request as made before starting it; needRequestPermissions decides
            // on later launches whether it runs again.
            PreferenceUtil.setPermissionsRequested(MainActivity.this);
            getPermissions();
        }
        // Needs the layout set above; it also assigns drawerLayout, which the clipboard dialog and
        // initGuide use later.
        initViews();

        // 距离上次请求省市区列表超过6小时则重新获取
        long currentTime = System.currentTimeMillis() / 1000 / 60 / 60;
        long lastTime = PreferenceUtil.getAreaUpdateTime(MainActivity.this);
        // Both values are whole hours since the epoch, and a stored 0 means no load has been
        // recorded. Example: stored 480000 and now 480005 gives 5, so the load is skipped; at
        // 480006 the gap reaches 6 and the tree reloads. StartupHandler writes the new stamp when
        // the load replies 0 or 1.
        if (lastTime == 0 || currentTime - lastTime >= 6) {
            AreaTreeLoader.load(MainActivity.this,
                    new Messenger(new StartupHandler(MainActivity.this)));
        }

        // On API 23+, a granted coarse-location permission starts the fix at once. Otherwise a
        // single request is made only if no Dexter request is running; getPermissions above may
        // have just started a batch that includes this permission and starts location itself on
        // grant. Below API 23 the fix starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest
                    .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                startLocation();
            } else {
                if (!DexterExt.isRequestOngoing()) {
                    DexterExt.checkPermission(MainActivity.this, new CompositePermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // startLocation's own null check still applies if the batch request
                            // also granted it.
                            startLocation();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Goes straight to the system prompt without showing a rationale; a
                            // denial leaves location off for this session.
                            token.continuePermissionRequest();
                        }
                    }), android.Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
        } else {
            startLocation();
        }

        // 检测版本升级
        checkUpdate();

        // onKeyDown swallows the back key on the home tab while this container is visible.
        videoContainer = (RelativeLayout) findViewById(R.id.main_videocontainer_layout);

        registerActionReceiver();
    }


    /**
     * Requests camera, storage write, phone state and coarse location in one batch, and is skipped
     * if another Dexter request is in progress. Only a granted coarse-location result acts on the
     * outcome, by starting location; startLocation's null check keeps this from creating a second
     * client.
     */
    public void getPermissions() {
        if (!DexterExt.isRequestOngoing()) {
            DexterExt.checkPermissions(MainActivity.this,new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {

                        if (response.getPermissionName().equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                            startLocation();
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }), android.Manifest.permission.CAMERA,
                    android.Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);

        }
    }

    /**
     * Prevents overlapping lookups. It is set just before CodeXhnLoader is called and cleared on
     * every path that does not call it; otherwise clipboardHandler clears it when the reply
     * arrives.
     */
    private boolean codeCheckInProgress = false;

    /**
     * 检测剪切板是否包含有效的XhnCode
     */
    public void getCodeXhnFromClipboard() {
        if (codeCheckInProgress)
            return;

        // No new lookup while a code dialog is still open, so resuming with the dialog up does not
        // stack a second one.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            return;
        }

        codeCheckInProgress = true;
        //判断条件：1.是否为空 2.长度是否不超过8
        String codeString = AppResources.getClipboardText(MainActivity.this).trim();
        if (!TextUtils.isEmpty(codeString)) {

            //广告暗号判断 包含：￥_￥ 中间包含的点字就为暗号
            if (codeString.contains("￥")) {
                // Keeps the text after the first ￥ and then cuts at the next ￥. Example:
                // "ab￥K7Q2￥cd" becomes "K7Q2", and "ab￥K7Q2" with a single ￥ also becomes "K7Q2".
                // Text without any ￥ is used whole.
                codeString = codeString.substring(codeString.indexOf("￥") + 1, codeString.length());
                if (codeString.contains("￥")) {
                    codeString = codeString.substring(0, codeString.indexOf("￥"));
                }
            }

            // Only a non-empty result of at most eight characters is looked up. "K7Q2" (4
            // characters) passes; a pasted sentence of 20 characters does not and only clears the
            // flag.
            if (!codeString.contains("￥") && codeString.length() > 0 && codeString.length() <= 8) {
                CodeXhnLoader.load(MainActivity.this, codeString, new Messenger(clipboardHandler));
            } else {
                codeCheckInProgress = false;
            }
        } else {
            codeCheckInProgress = false;
        }
    }

    /**
     * Receives CodeXhnLoader's reply: arg1 -1 means failure and 1 success. Any other arg1 only
     * clears the in-progress flag, which is cleared first on every reply.
     */
    private Handler clipboardHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            codeCheckInProgress = false;
            switch (msg.arg1) {
                case -1://失败
                    AppResources.clearClipboardIfNeeded(MainActivity.this);
                    break;
                case 1:
                    // The "list" array carries the result list as its first element, so get(0)
                    // unwraps it; a null or empty list shows no dialog.
                    List<CodeXhn> codeXhnList = (List<CodeXhn>) msg.getData().getParcelableArrayList("list").get(0);
                    if (codeXhnList != null && codeXhnList.size() > 0) {
                        final CodeXhn codeXhn = codeXhnList.get(0);
                        sweetAlertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                .setTitleText(codeXhn.getTitle())
                                .setContentText(codeXhn.getDesc())
                                .setCustomImage(R.mipmap.icon_key)
                                .showCancelButton(true)
                                .setCancelText("取消")
                                .setCancelClickListener(new SweetAlertDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setConfirmText("进入")
                                .setConfirmClickListener(new SweetAlertDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Only type 1 opens a page, passing url and title to
                                        // WebPageActivity; other types just close the dialog.
                                        if (codeXhn.getType() == 1) {
                                            Intent intent = new Intent(MainActivity.this, WebPageActivity
                                                    .class);
                                            intent.putExtra("url", codeXhn.getUrl());
                                            intent.putExtra("title", codeXhn.getTitle());
                                            startActivity(intent);
                                        }
                                    }
                                });
                        // Any dismissal, by either button or by back, runs hideGuideHighlight,
                        // which restores the action bar and removes the blur.
                        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                hideGuideHighlight();
                            }
                        });
                        sweetAlertDialog.show();
                        showGuideHighlight();

                    }

                    // clearClipboardIfNeeded is called on both the failure and the success path,
                    // whether or not a dialog was shown.
                    AppResources.clearClipboardIfNeeded(MainActivity.this);
                    break;

            }
        }
    };

    /**
     * Blurs the main layout behind the code dialog (radius 25, sampling 2) and hides the action
     * bar. hideGuideHighlight reverses both, and each method toggles the bar only when it is in
     * the opposite state.
     */
    private void showGuideHighlight() {
        Blurry.with(this).radius(25).sampling(2).onto(drawerLayout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
        }
    }

    private void hideGuideHighlight() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !actionBar.isShowing()) {
            actionBar.show();
        }
        Blurry.delete(drawerLayout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause; every resume, including the first after
        // onCreate, then re-checks the clipboard.
        MobclickAgent.onResume(this);
        //剪切板
        getCodeXhnFromClipboard();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    private void initViews() {
        drawerLayout = (RelativeLayout) findViewById(R.id.main_drawerlayout);
        setupTabs();
        applyTabVisibility();
    }

    /**
     * Adds one tab per entry of fragmentClasses, with the title as the tab id and a custom
     * indicator view. Three tabs get arguments: 读报 and 服务 receive a url and title, and 视频 also
     * gets the xhnCloud flag; the others get an empty Bundle. Afterwards each tab view is tagged
     * with its title so applyTabVisibility can find it.
     */
    private void setupTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        /**
         * 泛化为FragmentActivity后，这里的getSupportFragmentManager是v4包中为Fragment扩展的获取
         * FragmentManager的支持方法，如果直接是在Activity中的时候是不需要加上.getSupportFragment 的
         */
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Removes the dividers between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(tabChangeListener);
        for (int i = 0; i < fragmentClasses.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));

            Bundle bundle = new Bundle();

            if (tabTitles[i].equals("读报")) {
                bundle.putString("url", "http://cms.paper-site.example/epaper/");
                bundle.putString("title", tabTitles[i]);
            } else if (tabTitles[i].equals("服务")) {

                bundle.putString("url", ApiConstants.SERVICE_URL);
                bundle.putString("title", tabTitles[i]);
            } else if (tabTitles[i].equals("视频")) {
                bundle.putString("url", "http://live.video-host.example/demo/hunan4/list.html?1");
                bundle.putString("title", tabTitles[i]);
                bundle.putBoolean("xhnCloud", true);
            }

            tabHost.addTab(tabSpec, fragmentClasses[i], bundle);
        }
        // The screen always opens on the news tab.
        CURRENT_TAB = 0;
        tabHost.setCurrentTab(CURRENT_TAB);

        for (int i = 0; i < tabTitles.length; i++) {
            tabHost.getTabWidget().getChildTabViewAt(i).setTag(tabTitles[i]);
        }
    }

    /**
     * Maps the selected tab id back to its index by comparing it with tabTitles, ignoring case. It
     * then stores the index in CURRENT_TAB, logs the fragment and sends one analytics event per
     * tab; an id matching no title changes nothing.
     */
    private TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {

            if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_HOME])) {
                CURRENT_TAB = TAB_INDEX_HOME;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof NewsIndicatorFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_NEWS");
            } else if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_VIDEO])) {
                CURRENT_TAB = TAB_INDEX_VIDEO;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof MediaFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_VIDEO");
            } else if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_PAPER])) {
                CURRENT_TAB = TAB_INDEX_PAPER;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof NewspaperFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_PAPER");
            } else if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_JIANDU])) {
                CURRENT_TAB = TAB_INDEX_JIANDU;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof ZhengwuMainFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_ZHENGWU");
            } else if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_SERVICE])) {
                CURRENT_TAB = TAB_INDEX_SERVICE;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof ServiceFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_SERVICE");
            } else if (tabId.equalsIgnoreCase(tabTitles[TAB_INDEX_MINE])) {
                CURRENT_TAB = TAB_INDEX_MINE;
                Fragment fragment = tabHost.getFragment(tabId);
                if (fragment instanceof PersonalCenterFragment) {
                    LogUtil.e(fragment.toString());
                }
                MobclickAgent.onEvent(MainActivity.this, "TAB_MINE");
            }
        }
    };

    /**
     * If AppConfig.SHOW_TAB_BAR is off, the whole tab bar is hidden. Otherwise each title becomes
     * a string resource name such as "tabs_视频". A tab is hidden only when that resource is found
     * (a positive id) and its text is exactly "false"; a missing resource leaves the tab shown.
     * The method relies on setupTabs having tagged the views first.
     */
    private void applyTabVisibility() {

        if (AppConfig.SHOW_TAB_BAR) {
            for (int i = 0; i < tabTitles.length; i++) {
                int tabTitlesId = ScreenUtil.getResId("tabs_" + tabTitles[i], cn.com.elrotor.xhncloud.R.string.class);
                if (tabTitlesId > 0) {
                    String isNeedShow = getResources().getString(tabTitlesId);
                    if ("false".equals(isNeedShow)) {
                        if (tabHost.getTabWidget().findViewWithTag(tabTitles[i]) != null) {
                            tabHost.getTabWidget().findViewWithTag(tabTitles[i]).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            tabHost.getTabWidget().setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one indicator and fills its icon and text from the same index, which must lie
     * within the six-entry arrays.
     */
    private View createTabIndicator(int index) {
        View tabIndicator = inflater.inflate(R.layout.tab_indicator, null);
        ImageView tabIV = (ImageView) tabIndicator
                .findViewById(R.id.tab_iv);
        tabIV.setImageResource(tabIconResIds[index]);
        TextView tabTV = (TextView) tabIndicator
                .findViewById(R.id.tab_tv);
        tabTV.setText(tabTitles[index]);
        return tabIndicator;
    }

    /**
     * Creates and starts at most one location client and returns at once if one exists, since
     * three permission paths can call this. The options ask for high accuracy, a full address,
     * bd09ll coordinates and a 5000 ms scan interval, so fixes repeat until LocationReceiver stops
     * the client.
     */
    private void startLocation() {
        if (mLocationClient != null) {
            return;
        }
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive. It
     * ignores msg.what, so both the 0 and the 1 sent by LocationReceiver stop the client and clear
     * the field, which lets a later startLocation create a fresh one.
     */
    private static class LocationStopHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        LocationStopHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (activityRef.get() == null)
                return;

            if (null != activityRef.get().mLocationClient && activityRef.get().mLocationClient.isStarted()) {
                activityRef.get().mLocationClient.stop();
                activityRef.get().mLocationClient = null;
            }
        }
    }


    /**
     * Called by the location SDK for each non-null fix. It logs the details and copies the address
     * parts into fields. It then stops further fixes through LocationStopHandler whether or not a
     * city was found, and saves the coordinates and address to preferences in both cases.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation != null) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(bdLocation.getTime());
                sb.append("\nerror code : ");
                sb.append(bdLocation.getLocType());
                sb.append("\nlatitude : ");
                sb.append(bdLocation.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(bdLocation.getLongitude());
                sb.append("\nradius : ");
                sb.append(bdLocation.getRadius());
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ");
                    sb.append(bdLocation.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(bdLocation.getSatelliteNumber());
                    sb.append("\ndirection : ");
                    sb.append("\naddr : ");
                    sb.append(bdLocation.getAddrStr());
                    sb.append(bdLocation.getDirection());
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sb.append("\naddr : ");
                    sb.append(bdLocation.getAddrStr());
                    //运营商信息
                    sb.append("\noperationers : ");
                    sb.append(bdLocation.getOperators());
                }
                LogUtil.e(sb.toString());

                province = bdLocation.getProvince();
                city = bdLocation.getCity();
                cityBackup = bdLocation.getCity();
                addrStr = bdLocation.getAddrStr();
                district = bdLocation.getDistrict();

                // An empty city counts as a failed fix, yet the request still ends after this
                // callback.
                if (TextUtils.isEmpty(city)) {
                    LogUtil.e("Main 定位城市失败！");
                    new LocationStopHandler(MainActivity.this).sendEmptyMessage(0);
                } else {
                    LogUtil.e("Main 定位城市成功，当前城市：" + city);
                    new LocationStopHandler(MainActivity.this).sendEmptyMessage(1);
                }

                PreferenceUtil.saveLocation(MainActivity.this, String.valueOf(bdLocation
                                .getLatitude()),
                        String.valueOf(bdLocation.getLongitude()),
                        province,
                        cityBackup,
                        city,
                        district,
                        addrStr);
            }
        }

    }

    /**
     * Reads auto_update from the private "update" preferences (default false) and registers this
     * activity as observer before starting the check, so no status is missed; results come back
     * through update().
     */
    private void checkUpdate() {

        SharedPreferences sharedPreferences = getSharedPreferences("update",
                0);
        updateManager = new UpdateManager(this, AppConfig.UPDATE_URL, sharedPreferences
                .getBoolean("auto_update", false));
        updateManager.addObserver(this);
        updateManager.check();
    }

    /**
     * Receives UpdateManager status strings. A found update with info marks the app as not latest,
     * saves the version name and url, and starts the download; a "no update" status marks it
     * latest. Toasts appear only while manualUpdateRequested is set, and every status except
     * "checking" clears that flag.
     */
    @Override
    public void update(Observable observable, Object data) {
        if ("autoupdate_got_update".equalsIgnoreCase((String) data)) {
            UpdateManager updateManager = (UpdateManager) observable;
            UpdateInfo updateInfo = updateManager.getUpdateInfo();
            if (updateInfo != null) {
                PreferenceUtil.setLatestVersion(MainActivity.this, false);
                PreferenceUtil
                        .saveUpdateInfo(MainActivity.this, updateInfo.getVersionName(),
                                updateInfo.getUrl());
                downloadUpdate(updateInfo);
            } else if (manualUpdateRequested) {
                ToastUtil.show(this, "对不起，更新失败！");
            }
            manualUpdateRequested = false;
        } else if ("autoupdate_no_update"
                .equalsIgnoreCase((String) data)) {
            if (manualUpdateRequested) {
                ToastUtil.show(this, "已是最新版本");
                manualUpdateRequested = false;
            }
            PreferenceUtil.setLatestVersion(MainActivity.this, true);
        } else if ("autoupdate_checking".equalsIgnoreCase((String) data)) {
            if (manualUpdateRequested)
                ToastUtil.show(this, "正在检测新版本,请稍候...");
        } else if ("autoupdate_checked_error"
                .equalsIgnoreCase((String) data)) {
            if (manualUpdateRequested) {
                ToastUtil.show(this, "对不起，检查更新失败！");
                manualUpdateRequested = false;
            }
        } else if ("autoupdate_no_wifi".equalsIgnoreCase((String) data)) {
            if (manualUpdateRequested) {
                ToastUtil.show(this, "请在wifi下更新！");
                manualUpdateRequested = false;
            }
        }
    }

    /**
     * Inflates the guide only once, since guideView stays non-null afterwards and later calls do
     * nothing. The guide is added over the layout only if the stored flag says it was never shown
     * and the home tab is selected; a tap removes it.
     */
    public void initGuide() {
        if (guideView == null && drawerLayout != null) {
            guideView = inflater.inflate(R.layout.main_guide, null);
            if (!PreferenceUtil.isGuideShown(MainActivity.this) && CURRENT_TAB == TAB_INDEX_HOME) {
                drawerLayout.addView(guideView);
                PreferenceUtil.setGuideShown(MainActivity.this);
                Fragment fragment = tabHost.getFragment(tabTitles[TAB_INDEX_HOME]);
                if (fragment instanceof NewsIndicatorFragment) {
                    LogUtil.e(fragment.toString());
                }
            }
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.removeView(guideView);
                    Fragment fragment = tabHost.getFragment(tabTitles[TAB_INDEX_HOME]);
                    if (fragment instanceof NewsIndicatorFragment) {
                        LogUtil.e(fragment.toString());
                    }
                }
            });

        }

    }

    /**
     * Skips the download when the activity is finishing or no manager exists; the manager already
     * holds the info from its own check.
     */
    private void downloadUpdate(UpdateInfo updateInfo) {
        if (isFinishing()) {
            return;
        }
        if (updateManager == null) {
            return;
        }
        updateManager.startDownload(this);
    }

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Listens on the local broadcast manager for the action-bar show/hide action and the two login
     * result actions. The show extra defaults to true, so a broadcast without it shows the bar.
     */
    private void registerActionReceiver() {
        localBroadcastManager = LocalBroadcastManager
                .getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.action.show.hide");
        intentFilter.addAction(LoginActions.ACTION_SUCCESS);
        intentFilter.addAction(LoginActions.ACTION_FAILURE);

        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(
                        "cn.com.elrotor.mobile.wxhn.action.show.hide")) {
                    boolean show = intent.getBooleanExtra("show", true);
                    if (show) {
                        if (!getSupportActionBar().isShowing()) {
                            getSupportActionBar().show();
                        }
                    } else {
                        if (getSupportActionBar().isShowing()) {
                            getSupportActionBar().hide();
                        }
                    }
                } else if (intent.getAction().equals(LoginActions.ACTION_SUCCESS)) {

                } else if (intent.getAction().equals(LoginActions.ACTION_FAILURE)) {
                }
            }
        };
        localBroadcastManager.registerReceiver(actionReceiver,
                intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }

    @Override
    protected void onDestroy() {

        // Location is stopped and cleared before super.onDestroy; afterwards the local receiver
        // registered in onCreate is removed.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Back on any tab other than home returns to home. On home, a visible video container swallows
     * the key; otherwise two presses within 2000 ms exit. Example: a press at 10000 ms with the
     * last at 0 shows the toast and stores 10000; a press at 11500 (1500 later) finishes, while
     * one at 12500 would toast again. Back is always consumed; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CURRENT_TAB != 0) {
                CURRENT_TAB = 0;
                tabHost.setCurrentTab(CURRENT_TAB);
            } else {
                //视频容器显示时不响应返回键
                if (videoContainer != null && videoContainer.getVisibility() == View.VISIBLE) {
                } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil
                            .show(
                                    MainActivity.this,
                                    "再按一次退出"
                                            + getResources().getString(
                                            R.string.application_name));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    /**
     * Handles AreaTreeLoader replies. arg1 0 or 1 stores the current hour since the epoch, which
     * onCreate compares for the six-hour rule. 3, -1 and -99 start one more load with no
     * Messenger, so its reply never reaches this handler and no stamp is written here for it.
     * Other values do nothing.
     */
    private static class StartupHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        StartupHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                case 0:
                    //更新时间
                    long currentTime = System.currentTimeMillis() / 1000 / 60 / 60;
                    PreferenceUtil.setAreaUpdateTime(activityRef.get(), currentTime);
                    break;
                case 3:
                case -1:
                case -99:
                    AreaTreeLoader.load(context, null);
                    break;
            }
        }
    }

    /**
     * Forwards activity results to the share SDK so the authorization started in thirdLogin can
     * finish and call umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainActivity.this.shareApi.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts third-party login and keeps the token passed here, which is what gets saved on
     * success. Authorization calls umAuthListener, whose success fetches the profile into
     * thirdLoginCallback, which sends ThirdPartyLoginRequest, whose reply goes to
     * loginResultHandler.
     */
    public void thirdLogin(SHARE_MEDIA platform, String loginToken) {
        this.loginToken = loginToken;
        ThirdPartyAuth.authorize(MainActivity.this, platform, umAuthListener);
    }

    String loginToken = "";
    public UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key names are logged; the profile itself is fetched next through
            // loginHelper.
            LogUtil.e(data.keySet().toString());
            loginHelper.getPlatformInfo(MainActivity.this, platform, thirdLoginCallback);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.e(t.toString());
            ToastUtil.show(MainActivity.this, t.toString());
            MainActivity.this.dismissCustomDialog();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("取消授权");
            ToastUtil.show(MainActivity.this, "取消授权");
            MainActivity.this.dismissCustomDialog();
        }
    };
    private LoginCallback thirdLoginCallback = new LoginCallback() {
        @Override
        public void onSuccess(String uid, String token, String name, String iconUrl) {

            // A missing uid, token or name aborts the login with a toast before any request is
            // sent.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(name)) {
                ToastUtil.show(MainActivity.this, "获取第三方账号信息失败！");
            } else {
                ThirdPartyLoginRequest.login
                        (MainActivity.this, uid, name,
                                token, iconUrl, new Messenger(loginResultHandler));
            }
        }

        @Override
        public void onFailure(String error) {
            // A profile failure only closes the dialog, with no toast.
            dismissCustomDialog();
        }
    };
    private ThirdPartyLoginHelper loginHelper;
    private UMShareAPI shareApi;
    /**
     * Receives the server login reply and closes the dialog first for every reply. arg1 1 saves
     * loginToken, then announces success by local broadcast and by an event-bus post before the
     * toast. -99 and -1 show msg.obj, which is cast to String; other values are ignored.
     */
    private Handler loginResultHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1: {
                    PreferenceUtil.setLoginToken(MainActivity.this, loginToken);
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.login.success"));

                    LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                    loginSuccessEvent.setSuccess(true);
                    EventBusHelper.eventBus.post(loginSuccessEvent);

                    ToastUtil.show(MainActivity.this, "登陆成功！");
                    break;
                }
                case -99:
                case -1:
                    String errorMsg = (String) msg.obj;
                    ToastUtil.show(MainActivity.this, errorMsg);
                    break;
                default:
                    break;
            }
        }
    };
}
