/*
 * Submits the logout action with the token saved in preferences; this call clears nothing locally.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Signs the user out at the server.
 */
public class LogoutRequest {

    public static void request(Context context, Messenger messenger) {
        TableLoader.submit(context, "logout", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token")), messenger);
    }
}
