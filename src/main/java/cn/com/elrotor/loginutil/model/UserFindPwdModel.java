/*
 * Sends a password reset for a mobile number, SMS code and new password through LoginApi. The
 * network outcome is forwarded to the caller's callback, with nothing kept locally.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserFindPwdModel extends BaseModel {

    public UserFindPwdModel(Context context) {
        this.context = context;
    }

    /**
     * 找回密码
     * @param mobile
     * @param smsCode
     * @param newPassword
     * @param callback
     */
    public void findPassword(String mobile, String smsCode, String newPassword, final BaseCallbackInterface<UserFindPwdPackage> callback) {
        // A failure bean is rewrapped as UserFindPwdPackage so both outcomes reach the callback
        // with one type. Success passes the server's package through unchanged.
        LoginApi.findPassword(mobile, smsCode, newPassword, new NetworkObserver<UserFindPwdPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserFindPwdPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserFindPwdPackage userFindPwdPackage) {
                callback.onSuccess(userFindPwdPackage);
            }
        });
    }

}
