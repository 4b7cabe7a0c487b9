/*
 * Creates cloud-platform services under the xhncloud folder of the configured server, or at the
 * built-in host. Its parameter maps build in layers, each a new map. getBaseParams adds appid and
 * deviceid, getVersionParams adds the version, and getCommonParams adds the logged-in user's uid
 * and token.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud platform's API (app config, channels, news, government Q&A, services).
 */
public class ApixhncloudApi extends BaseNetworkApi {
    /**
     * Placeholder: the platform's address is not known here; the xhn.server setting points the
     * app at a server.
     */
    private static final String BUILT_IN_URL = "https://api.xhncloud.example/";

    public static <T> T createService(Class<T> service) {
        return createService(baseUrl("xhncloud", BUILT_IN_URL), service);
    }

    /**
     * appid and deviceid, which every request of the platform carries.
     */
    public static Map<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", BaseApplication.sAppId);
        params.put("deviceid", Tools.getDeviceId());
        return params;
    }

    /**
     * The base parameters with the app version.
     */
    public static Map<String, String> getVersionParams() {
        Map<String, String> params = getBaseParams();
        // sAppVersion comes from BaseNetworkApi.init and stays empty until then.
        params.put("version", sAppVersion);
        return params;
    }

    /**
     * The version parameters with the logged-in user, for requests that depend on the user.
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = getVersionParams();
        // Looked up on every call, so the values follow the stored user at the moment of the
        // request.
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return params;
    }

    public static Map<String, String> getParams() {
        // Same map as getCommonParams, under a second name.
        return getCommonParams();
    }
}
