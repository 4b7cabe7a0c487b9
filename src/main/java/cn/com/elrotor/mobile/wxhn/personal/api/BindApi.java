/*
 * Sends the binding requests for the signed-in user through TableLoader.submit, each carrying the
 * saved oauth_token, with replies going to the messenger. Bind state is read through the user-info
 * request instead.
 */
package cn.com.elrotor.mobile.wxhn.personal.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.personal.request.UserInfoRequest;

/**
 * The signed-in user's phone number and third-party accounts.
 */
public class BindApi {

    public static void checkPhone(Context context, String mobile, Messenger messenger) {
        // The token is read from preferences on every call, not cached, so each request uses
        // whatever token is stored at that moment.
        TableLoader.submit(context, "check_phone", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "mobile", mobile), messenger);
    }

    public static void bindPhone(Context context, String mobile, String code, Messenger messenger) {
        TableLoader.submit(context, "bind_phone", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "mobile", mobile, "code", code), messenger);
    }

    public static void verifyAccount(Context context, String openId, String type, Messenger messenger) {
        // Sends only the openid and type of the account; bindAccount sends the same pair plus uid
        // and nickname.
        TableLoader.submit(context, "verify_third_account", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "openid", openId, "type", type), messenger);
    }

    public static void bindAccount(Context context, String openId, String uid, String nickname, String type, Messenger messenger) {
        TableLoader.submit(context, "bind_third_account", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "openid", openId, "uid", uid, "nickname", nickname, "type", type), messenger);
    }

    /**
     * Reads which third-party accounts are bound; they are stored with the user's fields.
     */
    public static void getBindInfo(Context context, Messenger messenger) {
        // Makes no request of its own: the user-info request returns the bind state along with the
        // user's other fields.
        UserInfoRequest.request(context, messenger);
    }
}
