/*
 * Signs in with mobile number and password through LoginApi. On success it stores the session in
 * the shared USERINFO preferences before calling the callback. BaseApplication.sIsXinhunan chooses
 * between two response layouts, with user fields either at the top level of UserLoginPackage or
 * under its data member. Both save paths write the same keys, including oauth_token and logintype.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.elrotor.loginutil.api.LoginApi;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

public class UserLoginModel extends BaseModel {

    public UserLoginModel(Context context) {
        this.context = context;
    }

    //保存xhunan用户登录数据
    private void saveUserInfoXinhunan(UserLoginPackage loginPackage) {
        // Reads the user fields straight from the package's top level. The username value is
        // stored under the key "nickname".
        SharedPreferences sp = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uid", loginPackage.uid);
        editor.putString("nickname", loginPackage.username);
        editor.putString("uname", loginPackage.uname);
        editor.putString("oauth_token", loginPackage.auth);
        editor.putString("mobile", loginPackage.mobile);
        editor.putString("photo", loginPackage.photo);
        // String.valueOf turns dateline into text whatever its declared type; a null object would
        // be stored as "null".
        editor.putString("dateline", String.valueOf(loginPackage.dateline));
        // Both save paths write "1" as the login type, whichever response layout was used.
        editor.putString("logintype", "1");
        editor.commit();
    }

    //保存其他用户登录数据
    void saveUserInfoData(UserLoginPackage loginPackage) {
        // Expects loginPackage.data to be present, because every field is read through it with no
        // null check before the write.
        SharedPreferences sp = context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uid", loginPackage.data.uid);
        editor.putString("nickname", loginPackage.data.username);
        editor.putString("uname", loginPackage.data.uname);
        editor.putString("oauth_token", loginPackage.data.auth);
        editor.putString("mobile", loginPackage.data.mobile);
        editor.putString("photo", loginPackage.data.photo);
        editor.putString("dateline", String.valueOf(loginPackage.data.dateline));
        editor.putString("logintype", "1");
        editor.commit();
    }

    /**
     * 登陆
     * @param mobile
     * @param password
     * @param callback
     */
    public void login(String mobile, String password, final BaseCallbackInterface<UserLoginPackage> callback) {
        LoginApi.login(mobile, password, new NetworkObserver<UserLoginPackage>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new UserLoginPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(UserLoginPackage userLoginPackage) {
                // The global flag decides which response layout to read; the package itself is not
                // inspected to choose.
                if(BaseApplication.sIsXinhunan) {
                    saveUserInfoXinhunan(userLoginPackage);
                }else {
                    saveUserInfoData(userLoginPackage);
                }
                // The save happens before this call, and commit is synchronous, so the callback
                // sees the stored oauth_token and user fields.
                callback.onSuccess(userLoginPackage);
            }
        });
    }
}
