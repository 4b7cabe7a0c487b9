/*
 * Posts the code, the new password and the phone number as a single submit; no token is sent, so
 * it works without a signed-in user.
 */
package cn.com.elrotor.mobile.wxhn.personal.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Sets a new password for a phone number, with its SMS code.
 */
public class PasswordResetApi {

    public static void resetPassword(Context context, String code, String password, String mobile, Messenger messenger) {
        TableLoader.submit(context, "reset_password", TableLoader.params("code", code, "password", password, "mobile", mobile), messenger);
    }
}
