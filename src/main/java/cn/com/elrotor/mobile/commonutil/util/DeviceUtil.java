/*
 * Holds a context so callers can get the device's Settings.Secure ANDROID_ID through
 * ScreenUtil.getDeviceId without passing it each time.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;

/**
 * The device's id for the upload forms.
 */
public class DeviceUtil {
    private final Context context;

    public DeviceUtil(Context context) {
        this.context = context;
    }

    public String getUdid() {
        return ScreenUtil.getDeviceId(context);
    }
}
