/*
 * Requests an SMS verification code for a phone number and purpose type through LoginApi and
 * relays the network outcome to the caller's callback. Nothing is stored locally.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class SMSCodeModel extends BaseModel {

    public SMSCodeModel(Context context) {
        this.context = context;
    }

    /**
     * 发起获取短信验证码请求
     * @param mobile
     * @param smsType
     * @param callback
     */
    public void requestSmsCode(String mobile, String smsType, final BaseCallbackInterface<SMSCodePackage> callback) {
        // A failure bean is wrapped in a new SMSCodePackage so onFailure receives the same type as
        // onSuccess. onFinish is forwarded on its own, and the model itself is passed to the
        // observer.
        LoginApi.getSmsCode(mobile, smsType, new NetworkObserver<SMSCodePackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new SMSCodePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(SMSCodePackage userSmsCodePackage) {
                callback.onSuccess(userSmsCodePackage);
            }
        });
    }

}
