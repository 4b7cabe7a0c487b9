/*
 * Creates push services under the push folder of the configured server, or at the built-in host.
 * Each call checks the setting again and reuses the cached Retrofit for that URL.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The push API that records this device's push token.
 */
public class PushApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://push.xhncloud.example/";

    public static <T> T createService(Class<T> service) {
        return createService(baseUrl("push", BUILT_IN_URL), service);
    }
}
