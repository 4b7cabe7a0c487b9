/*
 * Sends one submit with the code kind and the phone number. sendSmsCode and requestSmsCode are
 * plain aliases of sendCode, so all three send the same request.
 */
package cn.com.elrotor.mobile.wxhn.personal.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Sends an SMS code to a phone number; the kind says what for (1 registration, 2 password, 3 binding).
 */
public class SmsCodeApi {

    public static void sendCode(Context context, String type, String mobile, Messenger messenger) {
        // The kind is passed on unchecked, so callers must use one of the three listed values.
        TableLoader.submit(context, "send_sms_code", TableLoader.params("type", type, "mobile", mobile), messenger);
    }

    public static void sendSmsCode(Context context, String type, String mobile, Messenger messenger) {
        sendCode(context, type, mobile, messenger);
    }

    public static void requestSmsCode(Context context, String type, String mobile, Messenger messenger) {
        sendCode(context, type, mobile, messenger);
    }
}
