/*
 * Singleton that reopens AdActivity when the app returns from a long stay in the background. It
 * registers with ForegroundManager when first created, stores the time it goes to the background,
 * and on return checks a saved permission flag, the time spent away and the time since the latest
 * activity was created.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.content.Intent;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;

import com.bosphere.filelogger.FL;

public final class BackgroundAdInstance implements ForegroundManager.Listener {
    private static final String TAG = "BackgroundAdInstance";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile BackgroundAdInstance instance;
    /**
     * Static and 0 until the first background event, so a foreground event before any background
     * one passes the time-away check.
     */
    private static long lastBackgroundTime;
    // 10分钟
    private static final int TIMEOUT_MS = 10 * 60 * 1000;

    /**
     * Foreground events are received only after getInstance has been called once.
     */
    private BackgroundAdInstance() {
        ForegroundManager.getInstance().addListener(this);
    }

    public static BackgroundAdInstance getInstance() {
        if (instance == null) {
            synchronized (BackgroundAdInstance.class) {
                if (instance == null) {
                    instance = new BackgroundAdInstance();
                }
            }
        }
        return instance;
    }

    public void openAdActivity() {
        Intent intent = new Intent(BaseApplication.INSTANCE, AdActivity.class);
        // NEW_TASK is needed because the application context, not an activity, starts AdActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        BaseApplication.INSTANCE.startActivity(intent);
        FL.d(TAG, "Try to open AdActivity.");
    }

    @Override
    public void onBecameBackground() {
        lastBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void onBecameForeground() {
        FL.d(TAG, "onBecameForeground.");

        if (SharedPreferencesTools.getCommonDataBoolean("check_all_permission_key", false)) {
            FL.d(TAG, "time passed:" + DateUtil.formatDuration((int) (System.currentTimeMillis() - lastBackgroundTime) / 1000) + "  isLastExistFromHome:" + ForegroundManager.getInstance().isLastExistFromHome());
            /*
            1. 进入到后台时间超过10分钟
            2. 最近一次创建activity距今也不少于10分钟
             */
            if (System.currentTimeMillis() - lastBackgroundTime > TIMEOUT_MS
                    && System.currentTimeMillis() - ForegroundManager.getInstance().getLatestActivityCreatedTime() >= TIMEOUT_MS) {
                openAdActivity();
            }
        }
    }
}
