/*
 * Builds every address of the CGI API and its web pages from one base URL, which is fixed when the
 * class loads. It also builds the parameter maps that requests post. AppInit fills appFlag and
 * appId. getBaseParams, getCommonParams and action read them on each call and return a new map.
 */
package cn.com.elrotor.mobile.network.config;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The older version's server: the CGI API (wxhnpush.php?action=...), at the address the xhn.server
 * setting gives, like the current CgiApi. The pages it shows in a web view are under the same
 * folder; "[wid]" in a page address stands for a question's id.
 */
public class NetworkConfig extends BaseNetworkApi {
    /**
     * Placeholder: the service's address is not known here; the xhn.server setting points the app
     * at a server.
     */
    private static final String BUILT_IN_URL = "https://cgi.xhncloud.example/";
    /**
     * Computed once at class load, so the xhn.server property must be set before this class is
     * first used. Later changes reach CgiApi.createService but not these addresses.
     */
    public static final String BASE_URL = baseUrl("cgi", BUILT_IN_URL);
    /**
     * Where every action of the API is posted.
     */
    public static final String SUBMIT_URL = BASE_URL + "wxhnpush.php";
    public static final String submitUrl = SUBMIT_URL;
    public static final String UPLOAD_IMAGE_URL = SUBMIT_URL + "?action=upload_image";
    public static final String uploadChunkUrl = UPLOAD_IMAGE_URL;
    public static final String UPLOAD_HEAD_IMG_URL = SUBMIT_URL + "?action=upload_head_img";
    public static final String WENZHENG_DETAIL_URL = BASE_URL + "wenzheng/detail.html?wid=[wid]";
    public static final String wenzhengDetailUrl = WENZHENG_DETAIL_URL;
    public static final String COMPLAINT_DETAIL_URL = BASE_URL + "complaint/detail.html?wid=[wid]";
    public static final String aboutUrl = BASE_URL + "about.html";
    public static final String feedbackUrl = BASE_URL + "feedback.html";
    public static final String cloudUrl = BASE_URL + "cloud.html";
    /**
     * The key of the web pages' user-agent part.
     */
    public static final String USER_AGENT_KEY = "xhncloud";
    public static String clientName = "xhncloud";
    /**
     * This app's name and id at the server, set by AppInit.
     */
    public static String appFlag = "";
    /**
     * Both start empty, so requests made before AppInit.init post an empty appid and appflag.
     */
    public static String appId = "";

    /**
     * The parameters every request carries: the app's id and name.
     */
    public static Map<String, String> getBaseParams() {
        // A new map on each call, so action() and callers can add keys without touching another
        // request's parameters.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("appflag", appFlag);
        return params;
    }

    public static Map<String, String> getCommonParams() {
        return getBaseParams();
    }

    /**
     * The parameters of one action of the API.
     */
    public static Map<String, String> action(String action) {
        Map<String, String> params = getBaseParams();
        params.put("action", action);
        return params;
    }
}
