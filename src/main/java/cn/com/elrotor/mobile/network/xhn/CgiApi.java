/*
 * Creates CGI services under the cgi folder of the xhn.server setting, or at the built-in host,
 * and builds the version parameter.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The CGI API (wxhnpush.php?action=...): news lists, videos, subscriptions and likes.
 */
public class CgiApi extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://cgi.xhncloud.example/";
    /**
     * The app version the CGI requests carry.
     */
    public static String appVersion = "4.0.0";

    public static <T> T createService(Class<T> service) {
        // The base URL is worked out on every call, so a changed server setting gets its own
        // cached Retrofit.
        return createService(baseUrl("cgi", BUILT_IN_URL), service);
    }

    public static Map<String, String> getVersionParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", appVersion);
        return params;
    }
}
