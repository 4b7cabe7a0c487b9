/*
 * Sets up the process-wide libraries once at application start: push, HTTP, analytics, two AppSdk
 * setups from AppConfig values, the X5 web engine and AppInit. It then hands itself to ScreenUtil
 * as a shared context. On low memory it empties the in-memory image caches of Glide and AQuery
 * before the platform handler runs.
 */
package cn.com.elrotor.mobile.wxhn.app;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.network.http.HttpUtil;
import cn.com.elrotor.mobile.network.AppInit;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.jpush.android.api.JPushInterface;

import com.androidquery.callback.BitmapAjaxCallback;
import com.bumptech.glide.Glide;
import com.e.a.a.AppSdk;
import com.tencent.smtt.sdk.QbSdk;

public class XApplication extends Application {


    public boolean isOpen = false;
    private int startCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // An empty builder installs a VM policy with no detections, replacing any policy
                // set before it; the catch keeps a failure here from stopping startup.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        HttpUtil.init(this);

        // Turns off the analytics library's own catching of uncaught exceptions.
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
        AppSdk.init(
                AppConfig.sdkAppId,
                AppConfig.sdkAppKey,
                AppConfig.sdkAppSecret,
                AppConfig.sdkChannel,
                AppConfig.sdkVersion,
                AppConfig.sdkHost,
                AppConfig.sdkPath
        );

        AppSdk.init(
                AppConfig.secondaryAppId,
                AppConfig.secondaryAppKey,
                AppConfig.secondaryAppSecret,
                AppConfig.secondaryChannel,
                AppConfig.secondaryHost
        );

        // X5 setup runs only on API 24 and up; the callback only logs whether the X5 core was used
        // for views.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    LogUtil.d("X5 --- onViewInitFinished is " + isX5Core);

                }

                @Override
                public void onCoreInitFinished() {
                }
            });
        }

        AppInit.init(this, false, "xinningyuan", "8");

        // The static context for ScreenUtil is set last, so any ScreenUtil code run by the
        // initializers above cannot rely on it.
        ScreenUtil.appContext = this;
    }

    @Override
    public void onLowMemory() {
        Glide.get(this).clearMemory();
        BitmapAjaxCallback.clearCache();

        super.onLowMemory();
    }

}
