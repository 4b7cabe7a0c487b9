/*
 * Answers a web page's request for the signed-in user by reading four stored preference values
 * into a JSON object and returning it as a string.
 */
package cn.com.elrotor.mobile.wxhn.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.tbswebview.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the older version's web pages ask the app (as window.vmobile): the signed-in user.
 */
public class JsBridge {
    private final Context context;

    public JsBridge(Context context, X5WebView webView) {
        this.context = context;
    }

    /**
     * The signed-in user as JSON (uid, oauth_token, username, photo); empty fields when signed
     * out.
     */
    @JavascriptInterface
    public String getUserInfoForWeb() {
        JSONObject user = new JSONObject();
        try {
            for (String key : new String[]{"uid", "oauth_token", "username", "photo"}) {
                user.put(key, AppPrefs.getString(context, key));
            }
        } catch (JSONException e) {
            // Any JSONException is rethrown unchecked, so the method never returns a partly filled
            // object.
            throw new IllegalStateException(e);
        }
        return user.toString();
    }
}
