/*
 * Creates user-growth services at the configured server's root, or at the built-in host, and
 * builds the appid parameter.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The user-growth API (usergrow: points, sign-in, promotion, messages). Its paths start at the
 * host's root (/usergrow/api/...).
 */
public class TuiGuangApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://usergrow.xhncloud.example/";

    public static <T> T createService(Class<T> service) {
        return createService(baseUrl("", BUILT_IN_URL), service);
    }

    public static Map<String, String> getAppIdParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", BaseApplication.sAppId);
        return params;
    }
}
