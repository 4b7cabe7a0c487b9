/*
 * Gives JavaScript in a web page a way to ask for the stored user's profile and derived codes as
 * one JSON object. The JavaScript call is handed to the web view's own thread with post. There,
 * the current page's host is compared with the host of the first history entry. The JSON is
 * injected only when they match, by loading a javascript: URL that calls setUserInfoForVote.
 * getUserInfoJson reads stored user fields, the device id and a timestamp, hashes buildSign's
 * string with MD5, and adds values derived pairwise through SecretUtil.startTwoStep.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.SecretUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.utils.Base64Util;

import org.json.JSONObject;

/**
 * js与app交互功能提供接口
 */

public class SystemWebviewJavascriptInterface {
    
    private Context context;
    private Activity activity;
    private WebView webView;

    /**
     * Context and activity are both taken from the given web view, so it must not be null.
     */
    public SystemWebviewJavascriptInterface(WebView webView) {
        this.context = webView.getContext();
        this.activity = CommonTools.getActivity(context);
        this.webView = webView;
    }


    /**
     * JavaScript calls this off the view's thread, so every WebView call is posted to run on the
     * view's own thread.
     */
    @JavascriptInterface
    public void getUserInfoForVote() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // the user's data goes only to a page of the site that the web view was opened on
                String page = webView.getUrl();
                // Index 0 of the copied list is the oldest entry still kept. If the history is
                // empty, or getUrl returns null, nothing is sent.
                WebBackForwardList history = webView.copyBackForwardList();
                if (page != null && history.getSize() > 0
                        && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(history.getItemAtIndex(0).getUrl()).getHost())) {
                    // Passing 1 makes the status field follow the real login state.
                    webView.loadUrl("javascript:setUserInfoForVote(" + getUserInfoJson(1) + ")");
                }
            }
        });

    }

    /**
     * 传递用户信息给web
     */
    public static String getUserInfoJson(int login) {
        JSONObject jsonObject = new JSONObject();
        try {
            String uid = SharedPreferencesTools.getUserInfo("uid");
            String username = SharedPreferencesTools.getUserInfo("nickname");
            String oauthToken = SharedPreferencesTools.getUserInfo("oauth_token");
            String photo = SharedPreferencesTools.getUserInfo("photo");
            String deviceId = Tools.getDeviceId();
            String timestamp = DateUtil.nowTimestamp();
            String dateline = SharedPreferencesTools.getUserInfo("dateline");
            String mobile = SharedPreferencesTools.getUserInfo("mobile");
            // The code depends only on the device id and the decoded SIGN_SALT, not on the user or
            // the time.
            String sign = buildSign(deviceId);
            String code = MD5Tools.getMD5Str(sign);
            String fakeSign = SharedPreferencesTools.getUuidToken(BaseApplication.INSTANCE);
            String appId = BaseApplication.INSTANCE.getString(R.string.appid);
            jsonObject.put("uid", uid);
            jsonObject.put("username", username);
            jsonObject.put("token", oauthToken);
            jsonObject.put("photo", photo);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("code", code);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("dateline", dateline);
            jsonObject.put("mobile", mobile);
            jsonObject.put("appid", appId);
            // Each a and b value combines two of the fields above. The page receives both these
            // inputs and the results.
            jsonObject.put("a1", SecretUtil.startTwoStep(uid, deviceId));
            jsonObject.put("a2", SecretUtil.startTwoStep(uid, timestamp));
            jsonObject.put("a3", SecretUtil.startTwoStep(oauthToken, username));
            jsonObject.put("b1", SecretUtil.startTwoStep(fakeSign, oauthToken));
            jsonObject.put("b2", SecretUtil.startTwoStep(fakeSign, timestamp));
            jsonObject.put("b3", SecretUtil.startTwoStep(oauthToken, code));
            // Status is "1" only when a user is logged in and the caller passed 1. Any other login
            // value gives "0".
            if (SharedPreferencesTools.isLogin() && login == 1) {
                jsonObject.put("status", "1");
            } else {
                jsonObject.put("status", "0");
            }
            jsonObject.put("version", BaseApplication.sAppVersionName);
            jsonObject.put("build", BaseApplication.sAppVersionCode);
            // Read at call time, so it reflects the current notification setting.
            jsonObject.put("notification_status", NotificationManagerCompat.from(BaseApplication.INSTANCE).areNotificationsEnabled() ? "1" : "0");
            jsonObject.put("hasZhengWuDetail", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String buildSign(String deviceId) {
        // For example, device id abc gives "321abc" followed by the decoded SIGN_SALT text.
        String sign = "321" + deviceId + Base64Util.decode(X5WebView.SIGN_SALT);
        return sign;
    }
}
