/*
 * Three callbacks, one per activity lifecycle stage, each receiving the activity that reached that
 * stage.
 */
package cn.com.elrotor.mobile.base.autoservice;

import android.app.Activity;

/**
 * What every activity of the app reports to from its lifecycle (statistics and push); the app
 * module registers the implementation with {@code @AutoService}.
 */
public interface IBaseLifecycleService {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
