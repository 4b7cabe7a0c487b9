/*
 * Asks once, when this app's notifications are off, whether to open the system notification
 * settings. The shown-flag in common preferences is set before the dialog appears, so cancelling
 * the dialog still counts as shown.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 通知权限提示：通知未开启时提示一次，可去系统设置开启
 */
public class NotificationTipsDialog {
    private static final String KEY_SHOWN = "notification_tips_shown";

    public static void show(Activity activity) {
        // If notifications are enabled, or the dialog was already shown once, nothing happens.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || SharedPreferencesTools.getCommonDataBoolean(KEY_SHOWN, false)) {
            return;
        }
        SharedPreferencesTools.setCommonDataBoolean(KEY_SHOWN, true);
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notification_tips_title)
                .setMessage(R.string.notification_tips_message)
                .setPositiveButton(R.string.notification_tips_open, (dialog, which) -> openSettings(activity))
                .setNegativeButton(R.string.notification_tips_cancel, null)
                .show();
    }

    private static void openSettings(Activity activity) {
        // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this app's own
        // notification page; that action exists from API level 26.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
