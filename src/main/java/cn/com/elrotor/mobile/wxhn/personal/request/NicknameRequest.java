/*
 * Sends the "set_nickname" action through TableLoader.submit with two parameters, the oauth_token
 * read from AppPrefs and the new nickname, and hands the Messenger on with it.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Changes the signed-in user's nickname.
 */
public class NicknameRequest {

    public static void request(Context context, String nickname, Messenger messenger) {
        TableLoader.submit(context, "set_nickname", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "nickname", nickname), messenger);
    }
}
