/*
 * Creates xiangwen services under the ts folder of the configured server, or at the built-in host,
 * and builds the parameters its requests carry.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The xiangwen (湘问) API: complaints, questions and their search.
 */
public class TsApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://ts.xhncloud.example/";

    public static <T> T createService(Class<T> service) {
        return createService(baseUrl("ts", BUILT_IN_URL), service);
    }

    /**
     * appid and deviceid, which every request of the service carries.
     */
    public static Map<String, String> getBaseParams() {
        // A new map on each call, so callers may add their own keys. appid is whatever
        // BaseNetworkApi.init last stored in BaseApplication.sAppId.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", BaseApplication.sAppId);
        params.put("deviceid", Tools.getDeviceId());
        return params;
    }
}
