/*
 * Posts the user name and password as the login action directly through HttpUtil, so the reply is
 * parsed by UserInfoRequest.UserParser, as in registration.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

import java.util.Map;

/**
 * Signs in with a user name and password; the user's fields are stored.
 */
public class LoginRequest {

    public static void login(Context context, String username, String password, Messenger messenger) {
        Map<String, String> params = NetworkConfig.action("login");
        // Added after the base parameters, so these fields win if a name clashes.
        params.putAll(TableLoader.params("username", username, "password", password));
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, params, UserInfoRequest.UserParser.class, messenger, null);
    }
}
