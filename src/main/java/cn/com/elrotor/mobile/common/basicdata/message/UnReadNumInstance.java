package cn.com.elrotor.mobile.common.basicdata.message;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.UnReadNumData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

/**
 * @description: 用户未读消息数
 */
public final class UnReadNumInstance extends MvvmBaseModel<UnReadNumData, UnReadNumData> {
    public static final String TAG = "UnReadNumInstance";
    private static volatile UnReadNumInstance instance;

    private UnReadNumInstance() {
        super(false, null, null);
    }

    public static UnReadNumInstance getInstance() {
        if (instance == null) {
            synchronized (UnReadNumInstance.class) {
                if (instance == null) {
                    instance = new UnReadNumInstance();
                }
            }
        }
        return instance;
    }

    @Override
    public void load() {
        if (AppInfoManager.Companion.isUserGrowEnabled()) {
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .getUnreadMessageNum("v2", BaseApplication.INSTANCE.getResources().getString(R.string.appid), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<UnReadNumData>(this, this));
        }
    }

    @Override
    public void onSuccess(UnReadNumData data, boolean isFromCache) {
        notifyResultToListeners(data, data, isFromCache);
        RxBus.getDefault().post(new MessageRefreshEvent());
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        Log.e(TAG, "load unread num failed: " + e.getMessage());
    }
}
