/*
 * Tracks whether the app is in the foreground by listening to every activity's lifecycle
 * callbacks, and tells registered listeners when it crosses between foreground and background.
 * onActivityResumed switches to foreground at once. onActivityPaused instead posts a delayed
 * check, and a resume arriving within CHECK_DELAY cancels it, so moving between activities never
 * reports background. A static list of created activity classes is filled on create and trimmed on
 * destroy; it backs isActivityCreated and clears the home-exit flag once empty. init registers the
 * shared singleton, so it is called on the object from getInstance.
 */
package cn.com.elrotor.mobile.base.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.com.elrotor.mobile.base.noforceclose.cockroach.Cockroach;

import com.bosphere.filelogger.FL;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundManager implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ForegroundManager";
    private static ForegroundManager instance;
    private boolean foreground = false, paused = true;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that first
     * builds the singleton, and delayed checks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Copy-on-write, so a listener can add or remove listeners from inside a callback without
     * breaking the loop that is notifying them.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The pending background check, kept so a later resume or pause can cancel it before it runs.
     */
    private Runnable check;
    /**
     * Full class names, compared case-insensitively, whose resume and pause are left out of
     * foreground tracking.
     */
    public static String[] sNeedIgnoreActivities;
    /**
     * One entry per created activity instance, so two live instances of the same class add the
     * class twice and need two destroys to remove it.
     */
    public static final List<Class> sRunningActivities = new ArrayList<>();
    public static long latestActivityCreatedTime = -1;

    /**
     * 最新启动的SplashActivity实例的创建时间
     */
    public static long lastSplashActivityCreatedTime = -1;
    /**
     * Set when the background check finds the paused activity still alive; cleared once the last
     * tracked activity is destroyed.
     */
    private boolean mIsLastExistFromHome = false;
    public static final long CHECK_DELAY = 500;
    /**
     * Last resumed activity, ignored ones included; it is not cleared on pause or destroy, so
     * readers must check isDestroyed.
     */
    private Activity mCurrentTopActivity = null;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the most recently resumed activity even if it has since been paused, and null before
     * any resume or once that activity is destroyed.
     */
    public Activity getCurrentActivity() {
        if (mCurrentTopActivity != null) {
            Log.d("getCurrentActivity", mCurrentTopActivity.getClass().getName());
        }
        if (mCurrentTopActivity != null && !mCurrentTopActivity.isDestroyed()) {
            return mCurrentTopActivity;
        } else {
            return null;
        }
    }

    public long getLatestActivityCreatedTime() {
        return latestActivityCreatedTime;
    }

    /**
     * Each call replaces the previous ignore list.
     */
    public void init(Application application, String... needIgnoreActivities) {
        application.registerActivityLifecycleCallbacks(instance);
        sNeedIgnoreActivities = needIgnoreActivities;
    }

    public boolean isActivityCreated(Class clazz) {
        return sRunningActivities.contains(clazz);
    }

    public boolean isBackground() {
        return !foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * In Cockroach safe mode this empties the running list as a side effect and reports false.
     */
    public boolean isLastExistFromHome() {
        if (Cockroach.isSafeMode()) {
            sRunningActivities.clear();
            return false;
        }
        return mIsLastExistFromHome;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        FL.d(TAG, "onActivityCreated:" + activity.getClass());
        // Substring match, so any class whose full name contains SplashActivity counts.
        if(activity!=null&&activity.getClass().getName().contains("SplashActivity")){
            lastSplashActivityCreatedTime = System.currentTimeMillis();
        }
        sRunningActivities.add(activity.getClass());
        latestActivityCreatedTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        FL.d(TAG, "onActivityStarted:" + activity.getClass());
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Set before the ignore check, so an ignored activity still becomes the current one.
        mCurrentTopActivity = activity;

        if (sNeedIgnoreActivities != null && sNeedIgnoreActivities.length > 0) {
            for (String className : sNeedIgnoreActivities) {
                if (activity.getClass().getName().equalsIgnoreCase(className)) {
                    FL.d(TAG, activity.getClass() + " is ignore class. Let's return.");
                    return;
                }
            }
        }
        paused = false;
        // Captured before foreground is set, so listeners fire only on the transition.
        boolean wasBackground = !foreground;
        foreground = true;

        // Example: A pauses at t=0 and posts a check for t=500; B resumes at t=200, the check is
        // removed, and only "still foreground" is logged.
        if (check != null)
            handler.removeCallbacks(check);

        if (wasBackground) {

            Log.i(TAG, "went foreground" + activity.getClass().getName());
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        } else {
            Log.d(TAG, "still foreground" + activity.getClass().getName());
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {

        if (sNeedIgnoreActivities != null && sNeedIgnoreActivities.length > 0) {
            for (String className : sNeedIgnoreActivities) {
                if (activity.getClass().getName().equalsIgnoreCase(className)) {
                    FL.d(TAG, activity.getClass() + " is ignore class. Let's return.");
                    return;
                }
            }
        }

        // The delayed check reads this flag when it runs, not when it was posted.
        paused = true;

        // At most one check is pending; the newest pause replaces any earlier one.
        if (check != null)
            handler.removeCallbacks(check);

        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    // A paused activity that is already destroyed, such as one finishing, does not
                    // count as leaving the app with activities alive.
                    if (!activity.isDestroyed()) {
                        mIsLastExistFromHome = true;
                    }
                    Log.i(TAG, "went background" + activity.getClass());
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }

                } else {
                    Log.d(TAG, "still foreground" + activity.getClass());
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        FL.d(TAG, "onActivityDestroyed:" + activity.getClass());
        // Removes one occurrence of the class.
        sRunningActivities.remove(activity.getClass());
        //最后退出就将isLastExistFromHome标志位清空
        if (sRunningActivities.isEmpty()) {
            mIsLastExistFromHome = false;
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
