/*
 * Sends the "third_login" action to NetworkConfig.SUBMIT_URL with the third-party uid, name, token
 * and icon address. The reply is parsed with UserInfoRequest.UserParser, so a successful login
 * stores the reply's user fields exactly as a user-info fetch does.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

import java.util.Map;

/**
 * Signs in with a third-party account; the user's fields are stored.
 */
public class ThirdPartyLoginRequest {

    public static void login(Context context, String uid, String name, String token, String iconUrl, Messenger messenger) {
        Map<String, String> params = NetworkConfig.action("third_login");
        params.putAll(TableLoader.params("uid", uid, "nickname", name, "token", token, "icon", iconUrl));
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, params, UserInfoRequest.UserParser.class, messenger, null);
    }
}
