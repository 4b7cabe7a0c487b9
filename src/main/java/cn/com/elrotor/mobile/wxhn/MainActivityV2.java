/*
 * Runs the app's home screen as a ViewPager whose adapter holds an optional first-run guide page
 * followed by the main page. onCreate builds the pager, registers for RxBus events and foreground
 * changes, and, if the user is logged in, fetches user info, clearing the stored login when the
 * server reports error 20001. Once scrolling shows that only the main page is left, a one-shot
 * Single chain starts location and then checks for an app update. The back key is offered to
 * MainFragment first, and tapped push intents select a tab through onNewIntent.
 */
package cn.com.elrotor.mobile.wxhn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.mobile.baidumap.BaiduLocationManager;
import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.DialogDismissCallBack;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.PushMessageEvent;
import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.main.MainFragment;
import cn.com.elrotor.mobile.wxhn.main.adapter.MainFragmentPagerAdapter;
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity;
import cn.com.elrotor.mobile.xhnmessage.dialog.MessageNotifyDialog;

import com.evnedor.wxhn.activity.databinding.ActivityMainV2Binding;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * App主页，负责部分管理逻辑的处理
 */
public class MainActivityV2 extends BaseMvpActivity
        implements IMainActivity, ViewPager.OnPageChangeListener, ForegroundManager.Listener {
    public static final String UMENG_MESSAGE_KEY = "umeng_message";
    public static final String UMENG_MESSAGE_TITLE_KEY = "umeng_message_title";
    private static final String TAG = "MainActivityV2";
    private ActivityMainV2Binding binding;
    private MainFragmentPagerAdapter pagerAdapter;
    /**
     * Created eagerly at field initialisation, before onCreate, but added to the pager only when
     * the first-run guide is due.
     */
    private Fragment guideFragment = new GuideFragment(this);
    private MainFragment mainFragment = new MainFragment();
    private UpdateAppService updateService;
    private UserInfoModel userInfoModel;
    /**
     * Guards the startup chain in onPageScrolled so it runs once per activity instance; it is
     * never reset.
     */
    private boolean mainStartupChainStarted;

    /**
     * Looks up the update service by its route on each call and keeps it in the field; the
     * forced-update flag comes from app config and the auto-update flag from preferences, while
     * the last two arguments are fixed.
     */
    private void checkAppUpdate() {
        updateService = RouteServiceManager.provide(UpdateAppService.class, "/app_update/application");
        updateService.checkUpdate(this, AppConfigInstance.getInstance().isForceUpdate(), SharedPreferencesTools.getAutoUpdate(), true,
                false);
    }

    /*
主页面可见时返回可用
 */
    private boolean isMainFragmentVisible() {
        // True only after the guide is gone: on a first run the adapter holds two fragments, so
        // this stays false until finishGuide removes the guide and the count drops to 1.
        return pagerAdapter.getFragmentCount() == 1 && pagerAdapter.containsFragment(mainFragment);
    }

    /*
Fetch current location from baidu util.
 */
    private void fetchLocation(SingleObserver observer) {
        Log.d(TAG, "Try to get location.");
        // startLocation calls the callback right after starting location, or at once without
        // permission, so this step succeeds immediately rather than when a location fix arrives.
        startLocation(() -> {
            observer.onSuccess(new Object());
        });
    }

    private SingleSource locationStep(Object o) throws Exception {
        // Wraps fetchLocation as a SingleSource so flatMap can chain it; the incoming value is
        // ignored.
        return observer -> fetchLocation(observer);
    }

    /*
    Check if there is new app.
     */
    private void checkUpdateStep(SingleObserver observer) {
        Log.d(TAG, "Try to check update.");
        // Last step of the chain; it only starts the update check and does not call the observer.
        checkAppUpdate();
    }

    private SingleSource updateStep(Object o) throws Exception {
        return observer -> checkUpdateStep(observer);
    }

    //开启定位
    public void startLocation(DialogDismissCallBack dismissCallBack) {
        // Location starts only with coarse-location permission and a context; the callback at the
        // end runs in every case, so callers go on whether or not location was started.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && mContext != null) {
            // 后台开启定位
            BaiduLocationManager locationManager = BaiduLocationManager.Companion.getInstance(mContext);
            // Ties the location manager to this activity's lifecycle before it is started.
            getLifecycle().addObserver(locationManager);
            locationManager.start();

        }
        if (dismissCallBack != null) dismissCallBack.onDismiss();
    }

    //推送消息处理
    @Subscribe
    public void onPushMessage(PushMessageEvent event) {
        // Null or empty push messages show no dialog.
        if (!TextUtils.isEmpty(event.message)) {
            MessageNotifyDialog.Companion.show(mContext, event.message);
        }
    }

    //刷新主界面interface
    @Override
    public void refreshMainPages() {
        pagerAdapter.refresh();
    }

    //引导页结束：移出引导页，只留主页面
    @Override
    public void finishGuide() {
        // After removal the adapter holds only mainFragment, which makes isMainFragmentVisible
        // true for the next scroll callback and so lets the startup chain run.
        pagerAdapter.removeFragment(guideFragment);
        refreshMainPages();
    }

    //友盟相关分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK can finish flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //前后台切换监听
    @Override
    public void onBecameForeground() {
        // Location is restarted on every return to the foreground; no callback is needed because
        // nothing waits on it.
        startLocation(null);
    }

    @Override
    public void onBecameBackground() {

    }

    //主界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Registers this activity on the bus so onPushMessage receives PushMessageEvent.
        bindRxBus();
        // 设置沉浸式状态栏
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        // 初始化界面
        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), 1);
        // 初始化引导页面（仅初次安装启动）
        if (SharedPreferencesTools.isShowGuide(mContext, "showhelp_8_0") && getResources().getBoolean(R.bool.isShowGuide)) {
            // The guide is added before the main page, making it page 0; it shows only when both
            // the "showhelp_8_0" preference check and the isShowGuide resource flag are true.
            pagerAdapter.addFragment(guideFragment);
        }
        //初始化默认页面
        Bundle bundle = new Bundle();
        // Launch extras are handed to MainFragment as arguments before it is added, with defaults
        // of -1 for index and false for tousu.
        bundle.putInt("index", getIntent().getIntExtra("index", -1));
        bundle.putBoolean("tousu", getIntent().getBooleanExtra("tousu", false));
        mainFragment.setArguments(bundle);
        pagerAdapter.addFragment(mainFragment);
        // 初始化 Binding
        binding = (ActivityMainV2Binding) DataBindingUtil.setContentView(this, com.evnedor.wxhn.activity.R.layout.activity_main_v2);
        // A limit of 2 keeps both pages alive while the guide is present.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(this);

        // 初始化X5内核
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // X5 pre-initialisation is done only below Android N.
            QbSdk.preInit(this);
        }

        // 注册前后台监听，回前台执行后台定位
        ForegroundManager.getInstance().addListener(this);

        // 获取登陆用户数据
        if (SharedPreferencesTools.isLogin()) {
            userInfoModel = new UserInfoModel(this);
            userInfoModel.fetchUserInfo(new BaseCallbackInterface<UserInfoPackage>() {
                @Override
                public void onSuccess(UserInfoPackage data) {

                }

                @Override
                public void onFailure(UserInfoPackage data) {
                    // Only error 20001 (expired login) is handled: stored user data is cleared,
                    // LoginEvent(false) and UpdateInfoEvent(true) are posted, and the server
                    // message is toasted; other failures are ignored.
                    if (data.ErrorID == 20001) {//登录状态过期
                        SharedPreferencesTools.clearUserInfo(MainActivityV2.this);
                        RxBus.getDefault().post(new LoginEvent(false));
                        RxBus.getDefault().post(new UpdateInfoEvent(true));
                        MyToast.show(mContext, data.message);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    //推出主界面
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the ForegroundManager singleton from calling back into this
        // destroyed activity.
        ForegroundManager.getInstance().removeListener(this);
    }


    //用户点击返回键触发
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to MainFragment only once the guide is gone and the fragment is
        // attached; if the fragment consumes it, default handling is skipped.
        if (pagerAdapter.getFragmentCount() == 1 && mainFragment.isAdded()) {
            if (mainFragment.onKeyBack(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty so the default back action never closes the home screen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽默认的返回处理
    }

    //点击推送点进入 不同页面
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presence of the "tousu" key matters, not its value: with it the tab is chosen
        // by selectTabWithService, otherwise by selectTab.
        if (BaseApplication.sIsXinhunan && intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("index")) {
                if (intent.getExtras().containsKey("tousu")) {
                    mainFragment.selectTabWithService(intent.getIntExtra("index", -1));
                } else {
                    mainFragment.selectTab(intent.getIntExtra("index", -1));
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // This fires on every scroll callback; the location and update chain is started only the
        // first time the main page is visible.
        if (isMainFragmentVisible() && !mainStartupChainStarted) {
            // Set before the chain is built so later scroll callbacks see it at once.
            mainStartupChainStarted = true;
            // Emits a placeholder value that flatMap turns into the location step and then the
            // update step; both scheduler calls keep the work on the main thread.
            Single.create(emitter -> {
                Log.d(TAG, "Try to prompt today sign.");
                emitter.onSuccess(new Object());
            })
                    // First check location
                    .flatMap(o -> locationStep(o))
                    // Then check update
                    .flatMap(o -> updateStep(o))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }


    @Override
    public void onResume() {
        // Sign-in state and unread counts are reloaded on every resume, including after returning
        // from other screens.
        super.onResume();
        // 刷新今日是否已签到
        TodaySign.getInstance().refresh();
        // 刷新是否有新新消息
        UnReadNumInstance.getInstance().load();
    }
}
