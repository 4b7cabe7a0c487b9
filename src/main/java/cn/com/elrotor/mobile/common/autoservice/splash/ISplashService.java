/*
 * Interface another module implements. Callers pass a context, the push message and its title as
 * strings.
 */
package cn.com.elrotor.mobile.common.autoservice.splash;

import android.content.Context;

/**
 * Opens the splash, which routes a push message to its page.
 */
public interface ISplashService {
    void startSplashActivity(Context context, String umengMessage, String umengMessageTitle);
}
