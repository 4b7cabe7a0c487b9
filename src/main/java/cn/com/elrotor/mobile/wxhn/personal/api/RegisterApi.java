/*
 * Registers through HttpUtil directly rather than TableLoader.submit, so the reply is parsed by
 * UserInfoRequest.UserParser.
 */
package cn.com.elrotor.mobile.wxhn.personal.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.personal.request.UserInfoRequest;

import java.util.Map;

/**
 * Registers a phone number with its SMS code and a password; the new user is signed in.
 */
public class RegisterApi {

    public static void register(Context context, String code, String password, String mobile, Messenger messenger) {
        // Starts from the action's base parameters and then adds the form fields; putAll lets a
        // form field of the same name overwrite a base one.
        Map<String, String> params = NetworkConfig.action("register");
        params.putAll(TableLoader.params("code", code, "password", password, "mobile", mobile));
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, params, UserInfoRequest.UserParser.class, messenger, null);
    }
}
