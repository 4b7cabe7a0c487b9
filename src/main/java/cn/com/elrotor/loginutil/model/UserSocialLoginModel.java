/*
 * Sends the third-party profile and token through LoginApi.socialLogin, which adds no stored
 * identity, and relays the outcome to the caller's callback. A success is stored through the
 * inherited saveUserInfoData, and a failure's BaseBean is wrapped into UserLoginPackage.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * Logs in with a third-party account (WeChat, QQ, Weibo) and stores the session as a login's.
 */
public class UserSocialLoginModel extends UserLoginModel {

    public UserSocialLoginModel(Context context) {
        super(context);
    }

    /**
     * 第三方登录
     */
    public void socialLogin(String account, String nickName, String openId, String accessToken, String iconUrl, String loginFrom, final BaseCallbackInterface<UserLoginPackage> callback) {
        LoginApi.socialLogin(account, nickName, openId, accessToken, iconUrl, loginFrom, new NetworkObserver<UserLoginPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // Nothing is stored on failure; any session saved earlier is left as it was.
                callback.onFailure(new UserLoginPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserLoginPackage loginPackage) {
                // Storage comes before the callback, so onSuccess can read the stored session at
                // once.
                saveUserInfoData(loginPackage);
                callback.onSuccess(loginPackage);
            }
        });
    }
}
