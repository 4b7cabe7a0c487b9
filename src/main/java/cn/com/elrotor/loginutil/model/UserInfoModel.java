/*
 * Fetches the signed-in user's profile and uploads an avatar image through LoginApi. A successful
 * profile fetch is written to the shared USERINFO preferences before the callback runs. A profile
 * failure with state code 20001 also clears local user info and posts LoginEvent(false) on the
 * RxBus default instance. Avatar uploads are checked for a usable URL before they count as
 * success, and every avatar path tolerates a null callback.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import java.io.File;
import java.io.IOException;

public class UserInfoModel extends BaseModel {

    public UserInfoModel(Context context) {
        this.context = context;
    }

    /**
     * Skipped when data is null. Passing a null String to putString removes that key, so absent
     * fields drop earlier values instead of storing "null" text as UserBindModel would.
     */
    private void saveUserInfo(UserInfoPackage infoPackage) {
        if (infoPackage.data != null) {
            SharedPreferences sp = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("uid", infoPackage.data.uid);
            editor.putString("nickname", infoPackage.data.nickname);
            editor.putString("uname", infoPackage.data.uname);
            editor.putString("mobile", infoPackage.data.mobile);
            editor.putString("photo", infoPackage.data.photo);
            editor.putString("dateline", infoPackage.data.dateline);
            editor.putString("qq", infoPackage.data.qq);
            editor.putString("wechat", infoPackage.data.wechat);
            editor.putString("sina", infoPackage.data.sina);
            editor.commit();
        }
    }

    /**
     * 获取个人信息
     * @param callback
     */
    public void fetchUserInfo(final BaseCallbackInterface<UserInfoPackage> callback) {
        LoginApi.getUserInfo(new NetworkObserver<UserInfoPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                // Only state code 20001 triggers the local sign-out and event. Every failure,
                // including this one, still reaches the callback afterwards.
                if(bean.statecode==20001){
                    // 清除本地登录信息并通知已退出登录
                    SharedPreferencesTools.clearUserInfo(null);
                    RxBus.getDefault().post(new LoginEvent(false));
                }
                callback.onFailure(new UserInfoPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserInfoPackage infoPackage) {
                saveUserInfo(infoPackage);
                callback.onSuccess(infoPackage);
            }
        });
    }

    /**
     * 上传头像
     * @param f
     * @param callback
     */
    public void uploadAvatar(File f, final BaseCallbackInterface<UpdateAvatarBean> callback) {
        // LoginApi.uploadAvatar declares IOException, so preparing the upload can fail before any
        // network observer runs. That path is handled by the catch below.
        try {
            LoginApi.uploadAvatar(f, new NetworkObserver<UpdateAvatarBean>(this) {
                @Override
                public void onFailure(BaseBean bean) {
                    if (callback != null)
                    {
                        callback.onFailure((UpdateAvatarBean) bean);
                    }
                }

                @Override
                public void onFinish() {
                    // This observer calls the superclass onFinish before notifying the callback;
                    // the other observers in these models override onFinish without doing so.
                    super.onFinish();
                    if (callback != null)
                    {
                        callback.onFinish();
                    }
                }

                @Override
                public void onSuccess(UpdateAvatarBean userAvatarPackage) {
                    // Success requires state code 1 and a non-empty url at the top level or in
                    // avatar. An empty top-level url with a null avatar counts as failure.
                    if (userAvatarPackage==null||userAvatarPackage.statecode!=1||(TextUtils.isEmpty(userAvatarPackage.url)&&(userAvatarPackage.avatar==null||TextUtils.isEmpty(userAvatarPackage.avatar.url)))){
                        // For example, statecode 1 with an empty url and avatar.url "a.png"
                        // succeeds. Statecode 1 with both URLs empty, or any other statecode,
                        // lands here. A null package also reaches onFailure as null.
                        if (callback != null)
                            callback.onFailure(userAvatarPackage);
                    }else {
                        if (callback != null)
                            callback.onSuccess(userAvatarPackage);
                    }
                }
            });
        } catch (IOException e) {
            // The callback receives null on this path, so onFailure implementations must accept a
            // null argument.
            e.printStackTrace();
            if (callback != null)
                callback.onFailure(null);
        }
    }

}
