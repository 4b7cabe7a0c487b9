/*
 * Shows a popup under an anchor view once, when coarse location is not granted, and tapping it
 * opens this app's system details page. show checks the permission and a shown-flag kept in common
 * preferences. It sets the flag before building the text view, and the popup itself appears only
 * when the anchor's posted runnable runs.
 */
package cn.com.elrotor.mobile.wxhn.main.locationpopupwindow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 位置提示：未授予定位权限时在锚点下方提示一次，点击去系统设置开启定位权限
 */
public class LocationPromptPopupWindow {
    /**
     * This is the preference key of the shown-flag; once it is true, every later show returns at
     * once.
     */
    private static final String KEY_SHOWN = "location_prompt_shown";
    private static LocationPromptPopupWindow instance;

    /**
     * The singleton is created lazily without locking, so calls belong on the main thread; the
     * instance keeps no state of its own.
     */
    public static LocationPromptPopupWindow getInstance() {
        if (instance == null) {
            instance = new LocationPromptPopupWindow();
        }
        return instance;
    }

    public void show(View anchor) {
        Context context = anchor.getContext();
        // Only coarse location is checked. Either a granted permission or an already set flag ends
        // the call with no popup.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || SharedPreferencesTools.getCommonDataBoolean(KEY_SHOWN, false)) {
            return;
        }
        // The flag is written before the popup is shown, so the prompt counts as shown even if the
        // posted show never gets to display it.
        SharedPreferencesTools.setCommonDataBoolean(KEY_SHOWN, true);

        TextView promptView = new TextView(context);
        promptView.setText(R.string.location_prompt);
        promptView.setTextColor(ContextCompat.getColor(context, R.color.location_prompt_text));
        promptView.setBackgroundColor(ContextCompat.getColor(context, R.color.location_prompt_bg));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.location_prompt_padding);
        promptView.setPadding(padding, padding, padding, padding);

        // The popup wraps the text view in both directions, and the click listener below dismisses
        // it.
        PopupWindow popupWindow = new PopupWindow(promptView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        promptView.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The package: URI points the application-details screen at this app; it is started
            // from the anchor's context.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        });
        // 锚点所在界面显示后再弹出
        anchor.post(() -> popupWindow.showAsDropDown(anchor));
    }
}
