/*
 * The last Toast is kept in a static field. Every show cancels that toast before it makes and
 * shows the next one. The overload without a context goes through BaseApplication.INSTANCE.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The app's short message toast; one at a time, the newest replacing the last.
 */
public class MyToast {
    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        // A null context drops the message and leaves any toast already on screen.
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The static field holds only the application context, never an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    public static void show(String msg) {
        show(BaseApplication.INSTANCE, msg);
    }
}
