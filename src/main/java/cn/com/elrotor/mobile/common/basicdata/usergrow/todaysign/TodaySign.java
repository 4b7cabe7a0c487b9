/*
 * Tracks, as one shared instance, whether the current user has signed in today. It registers
 * itself on RxBus when built and reloads on every LoginEvent; a login event also requests rule-one
 * points. load() calls the sign-info API only when user growth is enabled, and hands this object
 * to a BaseObserver as the receiver of the response. onSuccess and onFailure set the signed flag,
 * and a stateCode of 20004 clears stored user info and posts logout events. Both then broadcast
 * TodaySignUpdateEvent.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

/**
 * @description:用户签到信息
 */
public final class TodaySign extends MvvmBaseModel<TodaySignResponseData,TodaySignResponseData> {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * object to another thread.
     */
    private static volatile TodaySign instance;

    public final static String TAG = "TodaySign";
    private TodaySign() {
        super(false, null,null);
        // Registration happens here, so LoginEvents reach this model only after getInstance() has
        // been called once.
        RxBus.getDefault().register(this);
    }

    public static TodaySign getInstance() {
        if (instance == null) {
            synchronized (TodaySign.class) {
                if (instance == null) {
                    instance = new TodaySign();
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        Log.d(TAG, "LoginEvent received:" + event.isLogin);
        // Reloads on logout as well as login, so signed is refreshed either way.
        load();
        if(event.isLogin){
            PointsApiUtil.requestPoints(AppPointsInfo.RULE_TYPE_ONE);
        }
    }

    //是否签到
    private boolean signed = false;

    public boolean isSigned() {
        return signed;
    }

    @Override
    public void onSuccess(TodaySignResponseData response,boolean fromCache) {
        // A null response or null data counts as not signed.
        if (response != null && response.data != null) {
            signed = response.data.signed;
        } else {
            signed = false;
        }
        //用户漫游，token过期的情况处理
        if (response != null && response.stateCode.intValue()== 20004) {
            //清楚登录相关信息
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            // This object subscribes to LoginEvent, so this post re-enters onLoginEvent and starts
            // another load().
            RxBus.getDefault().post(new LoginEvent(false));
        }
        ThemeManager.getInstance().refreshTodaySign();
        // The event has no payload, so subscribers must read isSigned() for the new value.
        RxBus.getDefault().post(new TodaySignUpdateEvent());
    }

    @Override
    public void load() {
        //自定义无用户中心后，不需要请求
        if (AppInfoManager.Companion.isUserGrowEnabled()) {
            // When user growth is disabled nothing is requested, so signed keeps its last value
            // and no update event is posted.
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .getTodaySignInfo("v2", SharedPreferencesTools.getUserInfo("oauth_token"),BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .subscribe(new BaseObserver<TodaySignResponseData>(null, this));
        }
    }


    @Override
    public void onFailure(ResponseThrowable e) {
        e.printStackTrace();
        Log.e(TAG,e.getMessage());
        // Failure resets the flag and still broadcasts, so listeners never keep a stale signed
        // state.
        signed = false;
        RxBus.getDefault().post(new TodaySignUpdateEvent());
    }

    @Override
    public void refresh() {
        load();
    }
}
