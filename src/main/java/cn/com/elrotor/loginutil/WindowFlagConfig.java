/*
 * Applies FLAG_SECURE to a given activity's window, keeping its content out of screenshots, unless
 * the application instance reports a debug build.
 */
package cn.com.elrotor.loginutil;

import android.app.Activity;
import android.view.WindowManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public class WindowFlagConfig {
    /**
     * 防截屏，如果是debug环境，打开截屏功能
     */
    public static void preventScreenshot(Activity activity){
        if (!BaseApplication.INSTANCE.isDebug()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
