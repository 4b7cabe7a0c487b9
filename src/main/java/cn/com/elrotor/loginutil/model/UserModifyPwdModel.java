/*
 * Wraps LoginApi.modifyPassword, which sends both passwords with the stored identity, and relays
 * success, failure and finish to the caller's callback. A failure's BaseBean is wrapped in
 * UserModifyPwdPackage, so both outcomes share one type.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * Changes the logged-in user's password, given the current one.
 */
public class UserModifyPwdModel extends BaseModel {

    public UserModifyPwdModel(Context context) {
        this.context = context;
    }

    /**
     * 修改密码
     */
    public void modifyPassword(String oldPassword, String newPassword, final BaseCallbackInterface<UserModifyPwdPackage> callback) {
        LoginApi.modifyPassword(oldPassword, newPassword, new NetworkObserver<UserModifyPwdPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // The wrapper carries the failure's BaseBean, so the caller reads its message the
                // same way as on success.
                callback.onFailure(new UserModifyPwdPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserModifyPwdPackage modifyPwdPackage) {
                callback.onSuccess(modifyPwdPackage);
            }
        });
    }
}
