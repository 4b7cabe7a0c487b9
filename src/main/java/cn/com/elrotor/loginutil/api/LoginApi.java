package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user account API: profile and avatar.
 */
public class LoginApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://login.xhncloud.example/";

    private static LoginApiInterface service() {
        return createService(baseUrl("login", BUILT_IN_URL), LoginApiInterface.class);
    }

    /**
     * The logged-in user's identity, which every account request carries.
     */
    private static Map<String, String> userParams() {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return params;
    }

    public static void getUserInfo(NetworkObserver<UserInfoPackage> observer) {
        service().getUserInfo(userParams()).subscribe(observer);
    }

    public static void uploadAvatar(File file, NetworkObserver<UpdateAvatarBean> observer) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        Map<String, RequestBody> params = new HashMap<>();
        for (Map.Entry<String, String> entry : userParams().entrySet()) {
            params.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        service().uploadAvatar(params, part).subscribe(observer);
    }
}
