/*
 * Holds the signed-in user's points totals, fetched with the stored oauth token. It reloads on
 * refresh, each time the app returns to the foreground and on every LoginEvent posted on RxBus.
 * Each success or failure replaces the data and posts the same PointsInfoUpdateEvent that
 * AppPointsInfo posts, so views re-read both models. The getters return -1 while no data is held.
 * Unlike AppPointsInfo, it reads no cached data when it is built.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public final class PointsInfo extends MvvmBaseModel<PointsInfoResponseData, PointsInfoResponseData> implements ForegroundManager.Listener {
    public static final String TAG = "PointsInfo";
    private static volatile PointsInfo instance = null;
    private PointsInfoResponseData.Data data;

    private PointsInfo() {
        super(false, null, null);
        ForegroundManager.getInstance().addListener(this);
        // The RxBus registration routes LoginEvents to onLoginEvent. This includes the
        // LoginEvent(false) that the expired-login handling below posts, which triggers another
        // load.
        RxBus.getDefault().register(this);
    }

    /**
     * Same double-checked locking as AppPointsInfo, with the volatile field making the finished
     * instance visible to other threads.
     */
    public static PointsInfo getInstance() {
        if (instance == null) {
            synchronized (PointsInfo.class) {
                if (instance == null) {
                    instance = new PointsInfo();
                }
            }
        }
        return instance;
    }

    public int getPoints() {
        // -1 means nothing has been loaded or the last load failed, which keeps it apart from a
        // real balance of 0.
        return this.data != null ? this.data.points : -1;
    }

    public int getRewardPoints() {
        if (data != null) {
            Log.d(TAG, data.rewardPoints + "");
            return data.rewardPoints;
        }
        return -1;
    }


    @Override
    public void onSuccess(PointsInfoResponseData data, boolean isCache) {
        // A response without a data field clears the totals, so both getters return -1.
        if (data != null && data.data != null) {
            this.data = data.data;
        } else {
            this.data = null;
        }

        // Code 20004 is handled as an expired login, with the same steps AppPointsInfo and
        // PointsApiUtil use.
        if (data != null && data.code == 20004) {
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }

        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }


    @Override
    public void load() {
        // The token is read on each call, so a load after login uses the new token.
        if (AppInfoManager.Companion.isUserGrowEnabled()) {
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .getPointsUserInfo("v2", SharedPreferencesTools.getUserInfo("oauth_token"), BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .subscribe(new BaseObserver<PointsInfoResponseData>(null, this));
        }
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onFailure(ResponseThrowable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, throwable.getMessage());
        // Clearing data makes both getters return -1 until a later load succeeds.
        this.data = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }


    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Any LoginEvent, for login or logout, starts a reload.
        Log.d(TAG, "LoginEvent received:" + event.isLogin);
        load();
    }

}
