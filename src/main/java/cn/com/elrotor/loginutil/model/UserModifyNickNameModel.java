/*
 * Wraps LoginApi.modifyNickName and relays the NetworkObserver callbacks to the caller's
 * BaseCallbackInterface. A failure arrives as a BaseBean and is wrapped in
 * UserModifyNickNamePackage, so the caller handles one type for both outcomes.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

/**
 * Changes the logged-in user's nickname; the caller fetches the profile again to store it.
 */
public class UserModifyNickNameModel extends BaseModel {

    public UserModifyNickNameModel(Context context) {
        // context is the field inherited from BaseModel, set here rather than through a super
        // constructor.
        this.context = context;
    }

    /**
     * 修改昵称
     */
    public void modifyNickName(String nickname, final BaseCallbackInterface<UserModifyNickNamePackage> callback) {
        LoginApi.modifyNickName(nickname, new NetworkObserver<UserModifyNickNamePackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserModifyNickNamePackage(bean));
            }

            @Override
            public void onFinish() {
                // onFinish is forwarded as is; nothing here stores the new nickname.
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserModifyNickNamePackage nickNamePackage) {
                callback.onSuccess(nickNamePackage);
            }
        });
    }
}
