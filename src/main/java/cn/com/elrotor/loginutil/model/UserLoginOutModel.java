/*
 * Asks the server to end the current session through LoginApi and relays the result to the
 * caller's callback. It does not clear the USERINFO preferences itself.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserLoginOutModel extends BaseModel {

    public UserLoginOutModel(Context context) {
        this.context = context;
    }

    /**
     * 退出登录
     * @param callback
     */
    public void logout(final BaseCallbackInterface<UserLoginOutPackage> callback) {
        // A failure bean is rewrapped as UserLoginOutPackage, while success and finish are
        // forwarded unchanged, so any local cleanup after logout is up to the callback.
        LoginApi.logout(new NetworkObserver<UserLoginOutPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserLoginOutPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserLoginOutPackage logoutPackage) {
                callback.onSuccess(logoutPackage);
            }
        });
    }

}
