/*
 * Wraps the LoginApi calls for third-party account binding: fetching the current binding state,
 * binding an OAuth account, checking whether an OAuth identity is already bound, and binding a
 * phone number. Each call relays the observer's failure, finish and success events to a
 * BaseCallbackInterface. Failure beans are rewrapped into the expected package type, except in
 * bindAccount, which forwards them unchanged. Only fetchBindInfo writes to local storage. It
 * stores the qq, wechat and sina values in the shared USERINFO preferences file that the login and
 * info models also write.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserBindModel extends BaseModel {

    public UserBindModel(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when data is null, so existing stored values stay as they were. For an object
     * field that is null, String.valueOf stores the text "null" rather than removing the key.
     */
    private void saveBindInfo(UserBindPackage bindPackage) {
        if (bindPackage.data != null) {
            SharedPreferences sp = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("qq", String.valueOf(bindPackage.data.qq));
            editor.putString("wechat", String.valueOf(bindPackage.data.wechat));
            editor.putString("sina", String.valueOf(bindPackage.data.sina));
            // commit writes synchronously. Because fetchBindInfo calls this before
            // callback.onSuccess, the callback can read the new values from USERINFO straight
            // away.
            editor.commit();
        }
    }

    /**
     * 拉取绑定信息
     * @param callback
     */
    public void fetchBindInfo(final BaseCallbackInterface<UserBindPackage> callback) {
        // On success the bind info is saved first and the callback runs afterwards. Failures do
        // not touch the stored values.
        LoginApi.getBindInfo(new NetworkObserver<UserBindPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserBindPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserBindPackage userbindPackage) {
                saveBindInfo(userbindPackage);
                callback.onSuccess(userbindPackage);
            }
        });
    }

    /**
     * 发起第三方绑定请求
     * @param openid
     * @param accessToken
     * @param oauth
     * @param type
     * @param callback
     */
    public void bindAccount(String openid, String accessToken, String oauth,String type, final BaseCallbackInterface<BaseBean> callback) {
        // The failure bean is passed on as received, without rewrapping, and a successful bind
        // does not update the cached binding values in USERINFO.
        LoginApi.bindAccount(openid, accessToken, oauth,type, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(bean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(BaseBean userbindPackage) {
                callback.onSuccess(userbindPackage);
            }
        });
    }

    /**
     * 发起校验是否带本地账号绑定
     * @param oauth
     * @param type
     * @param callback
     */
    public void checkBindAccount( String oauth,String type, final BaseCallbackInterface<UserBindPackage> callback) {
        // Only reports the server's answer; unlike fetchBindInfo it does not write the returned
        // binding data to preferences.
        LoginApi.checkBindAccount( oauth,type,new NetworkObserver<UserBindPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserBindPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserBindPackage userbindPackage) {
                callback.onSuccess(userbindPackage);
            }
        });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String mobile, String smsCode, String openId, String screenName, String iconUrl, String loginType, final BaseCallbackInterface<UserLoginPackage> callback) {
        // The success result is a login package, but it is handed to the callback without being
        // saved here, so storing the session is left to the caller.
        LoginApi.bindPhone(mobile, smsCode, openId, screenName, iconUrl, loginType, new NetworkObserver<UserLoginPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserLoginPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserLoginPackage loginPackage) {
                callback.onSuccess(loginPackage);
            }
        });
    }
}
