/*
 * Sends the push device token to the push server whenever it may need refreshing: on login or
 * logout, on push-state events from RxBus, when the app comes to the foreground, and when the
 * network becomes available. The single instance is created eagerly by the static field. Its
 * constructor registers it as a foreground listener and a bus subscriber. It registers a
 * connectivity receiver only if no successful upload has been recorded yet. Each upload builds a
 * new PushDataBean, serializes and RSA-encrypts it, and submits it. A success response sets a
 * shared-preferences flag.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.RootUtil;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.PushApi;
import cn.com.elrotor.mobile.wxhn.push.api.PushApiInterface;
import cn.com.elrotor.mobile.wxhn.push.api.PushDataBean;
import cn.com.elrotor.mobile.wxhn.push.api.RSACoder;

import io.reactivex.Observable;

public final class PushDeviceTokenUtil implements ForegroundManager.Listener{
    public static final String TAG = "PushDeviceTokenUtil";

    /**
     * Preference key for the success flag. Once the flag is true, later process starts skip the
     * connectivity receiver, but the other triggers still upload.
     */
    private static final String SUBMIT_SUCCESS_KEY = "device_token_submit_success";
    /**
     * Creating the instance at class initialization runs the constructor and its registrations the
     * first time the class is used, for example through getInstance in UPushConfig.initPush.
     */
    private static PushDeviceTokenUtil instance = new PushDeviceTokenUtil();

    /**
     * Declared as an inner, non-static class so it can call the enclosing instance's
     * uploadDeviceToken.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This broadcast fires for both connecting and disconnecting. Only an active network
            // that reports itself available starts an upload.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    Log.d(TAG, "Network resumed.");
                    uploadDeviceToken();
                }
            }
        }
    }

    private PushDeviceTokenUtil() {
        // 添加程序状态监听
        ForegroundManager.getInstance().addListener(this);
        // 添加登录、推送等事件总线订阅
        RxBus.getDefault().register(this);

        // Read once, at construction. A success recorded later in the same process does not
        // unregister the receiver.
        boolean isSuccess = SharedPreferencesTools.getCommonDataBoolean(SUBMIT_SUCCESS_KEY, false);
        // 如果没有 token 上传成功的记录，监听网络状态
        if (!isSuccess) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            BaseApplication.INSTANCE.registerReceiver(new NetworkReceiver(), intentFilter);
        }
    }

    public static PushDeviceTokenUtil getInstance() {
        if (instance == null) {
            synchronized (PushDeviceTokenUtil.class) {
                if (instance == null)
                    instance = new PushDeviceTokenUtil();
            }
        }
        return instance;
    }

    /**
     * RXbus 登录、登出事件
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (null != event) {
            Log.i(TAG, event.isLogin ? "User login event" : "User logout event");
        }

        // The upload runs for login and logout alike, and even for a null event.
        uploadDeviceToken();
    }

    /**
     * RXbus 推送事件
     */
    @Subscribe
    public void onPushStateEvent(UPushStateEvent event) {
        if (null != event)
            Log.i(TAG, "UMeng push state event");

        // Push registration posts this event with the new token, so the first upload can follow
        // right after registration succeeds.
        uploadDeviceToken();
    }

    /**
     * 程序启动或从后台恢复前台显示时调用
     */
    @Override
    public void onBecameForeground() {
        // Every return to the foreground resubmits the token, whether or not an earlier upload
        // succeeded.
        uploadDeviceToken();
    }

    @Override
    public void onBecameBackground() { }

    /**
     * 提交推送 token 至服务端
     */
    public void uploadDeviceToken() {
        // 暂时不处理模拟器调试
        if (RootUtil.isEmulator()) {
            // On an emulator nothing is submitted and no flag is written.
            return;
        }

        Log.i(TAG, "Update token to PUSH server. isDeviceRooted:" + RootUtil.isDeviceRooted());

        // Stays null if building the JSON, encrypting it or creating the request throws. In that
        // case nothing is subscribed and the exception is only printed.
        Observable<BaseBean> observable = null;
        try {
            String json = GsonUtils.toJson(new PushDataBean());

            // 提交前加密
            String encrypted = RSACoder.encrypt(json);

            Log.d(TAG, GsonUtils.toJson(new PushDataBean()));

            // Only the encrypted string is sent as the payload.
            observable = PushApi.createService(PushApiInterface.class).submitFeedback("v2", encrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (null != observable) {
            observable.subscribe(new NetworkObserver<BaseBean>(null) {
                @Override
                public void onFailure(BaseBean baseBean) {
                    if (baseBean != null) {
                        Log.e(TAG, "Response:" + GsonUtils.toJson(baseBean));
                    }
                }

                @Override
                public void onSuccess(BaseBean baseBean) {
                    // The success flag is recorded even when the response bean is null, as long as
                    // NetworkObserver reports success.
                    if (baseBean != null) {
                        Log.i(TAG, "Response:" + GsonUtils.toJson(baseBean));
                    }

                    // 记录上传成功
                    SharedPreferencesTools.setCommonDataBoolean(SUBMIT_SUCCESS_KEY, true);
                }
            });
        }
    }

    public static final String ENABLED_VALUE = "1";
}
