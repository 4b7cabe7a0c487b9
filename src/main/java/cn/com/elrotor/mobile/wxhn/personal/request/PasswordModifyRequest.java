/*
 * Sends the "set_password" action through TableLoader.submit with token, old and new password;
 * unlike NicknameRequest, the caller supplies the token rather than AppPrefs.
 */
package cn.com.elrotor.mobile.wxhn.personal.request;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Changes the signed-in user's password.
 */
public class PasswordModifyRequest {

    public static void modifyPassword(Context context, String token, String oldPassword, String newPassword, Messenger messenger) {
        TableLoader.submit(context, "set_password", TableLoader.params("oauth_token", token, "oldpassword", oldPassword, "password", newPassword), messenger);
    }
}
