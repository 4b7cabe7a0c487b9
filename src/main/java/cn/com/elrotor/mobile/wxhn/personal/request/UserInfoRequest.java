/*
 * request posts "get_user_info" with the stored oauth_token to NetworkConfig.SUBMIT_URL and names
 * UserParser to handle the reply; ThirdPartyLoginRequest uses the same parser. UserParser reads
 * the reply through TableLoader.post, copies every primitive field under "data" into AppPrefs
 * under its own key, and reports 1 or -1 through service.sendResult.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.network.HttpParser;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The signed-in user's fields (uid, oauth_token, username, mobile, photo, the bound accounts
 * qq, sina, wechat), read from the server and stored in AppPrefs.
 */
public class UserInfoRequest {

    public static void request(Context context, Messenger messenger) {
        Map<String, String> params = NetworkConfig.action("get_user_info");
        params.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
        HttpUtil.request(context, NetworkConfig.SUBMIT_URL, params, UserParser.class, messenger, null);
    }

    /**
     * Stores the user's fields of a reply ("data") and replies 1, or -1 with the server's message.
     */
    public static class UserParser implements HttpParser {
        @Override
        public void parse(HttpService service, Intent intent) throws Exception {
            JsonObject reply = TableLoader.post(intent);
            // A missing statecode counts as failure just like any value other than 1, and nothing
            // is stored then.
            if (!reply.has("statecode") || reply.get("statecode").getAsInt() != 1) {
                service.sendResult(intent, -1, TableLoader.message(reply), null);
                return;
            }
            JsonElement data = reply.get("data");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : data.getAsJsonObject().entrySet()) {
                    // Nested objects, arrays and JSON nulls are skipped; e.g. data
                    // {"username":"a","qq":{}} stores only username.
                    if (field.getValue().isJsonPrimitive()) {
                        // Keys go in unchanged, so a "data" field named oauth_token replaces the
                        // token that request() sends next; numbers are stored in their text form.
                        AppPrefs.putString(service, field.getKey(), field.getValue().getAsString());
                    }
                }
            }
            // A successful reply without a "data" object still reports 1.
            service.sendResult(intent, 1, TableLoader.message(reply), null);
        }
    }
}
