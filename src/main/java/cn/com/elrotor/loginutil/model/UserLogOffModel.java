/*
 * Asks the server to cancel an account, identified by user id and token, through LoginApi. The
 * outcome is relayed to the caller's callback.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserLogOffModel extends BaseModel {

    public UserLogOffModel(Context context) {
        this.context = context;
    }

    /**
     * 注销账号
     * @param userID
     * @param token
     * @param callback
     */
    public void logOff(String userID, String token, final BaseCallbackInterface<BaseBean> callback) {
        // Failures are copied into a new BaseBean, and success passes through. No local
        // preferences are cleared here, so local sign-out after cancellation is left to the
        // caller.
        LoginApi.logOff(userID, token, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new BaseBean(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(BaseBean userLoginPackage) {
                callback.onSuccess(userLoginPackage);
            }
        });
    }

}
