/*
 * Starts the splash activity from other modules; AutoService registers it as the ISplashService
 * implementation, so callers can load it by interface.
 */
package cn.com.elrotor.mobile.wxhn.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService;

import com.bosphere.filelogger.FL;
import com.google.auto.service.AutoService;

@AutoService(ISplashService.class)
public class SplashService implements ISplashService {
    @Override
    public void startSplashActivity(Context context, String umengMessage, String umengMessageTitle) {
        // The intent is built on the application instance rather than the passed context, and
        // NEW_TASK lets it start from a context that is not an activity.
        Intent intent = new Intent(BaseApplication.INSTANCE, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Null or empty message values are left out, so the splash screen finds those extras
        // absent.
        if (!TextUtils.isEmpty(umengMessage)) {
            intent.putExtra("umeng_message", umengMessage);
        }
        if (!TextUtils.isEmpty(umengMessageTitle)) {
            intent.putExtra("umeng_message_title", umengMessageTitle);
        }
        FL.d("SplashService", "startSplashActivity");
        if (context != null) {
            context.startActivity(intent);
        } else {
            FL.e("SplashService", "Context is null.");
        }
    }
}
