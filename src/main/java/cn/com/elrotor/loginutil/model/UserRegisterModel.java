/*
 * Sends a registration through LoginApi.register and relays the outcome to the caller's callback.
 * A success is stored with the inherited saveUserInfoData before the caller hears of it.
 * Subclassing UserLoginModel provides that method, and because UserRegisterPackage extends
 * UserLoginPackage, it accepts the reply.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * Registers a mobile number with a password and the code texted to it; the new account is logged
 * in, its session stored as a login's.
 */
public class UserRegisterModel extends UserLoginModel {

    public UserRegisterModel(Context context) {
        super(context);
    }

    /**
     * 注册
     */
    public void register(String smsCode, String password, String mobile, String referralCode, final BaseCallbackInterface<UserRegisterPackage> callback) {
        LoginApi.register(smsCode, password, mobile, referralCode, new NetworkObserver<UserRegisterPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // A failure stores nothing; the BaseBean is wrapped so the callback keeps one
                // type.
                callback.onFailure(new UserRegisterPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserRegisterPackage registerPackage) {
                // Saving first means the caller's onSuccess already finds the new session in
                // storage.
                saveUserInfoData(registerPackage);
                callback.onSuccess(registerPackage);
            }
        });
    }
}
