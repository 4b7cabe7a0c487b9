/*
 * Runs a daily login-guide flow and ends every path by calling the callback's onDismiss. A
 * logged-out user sees a points dialog offering login at most once per day. A logged-in user
 * triggers one rule-one points request per day per stored mobile number. Each once-per-day check
 * stores a flag in a preference key whose suffix is the getTodayDate() string, so the check lapses
 * when the day string changes.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.DialogDismissCallBack;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBinding;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description: 签到注册引导弹窗
 */
public class TodaySignDialog {
    /**
     * Shared by the click listeners; each qualifying show() overwrites it, so they dismiss the
     * most recently created dialog.
     */
    private static AlertDialog dialog;

    /**
     * 触发记录空间的key前缀
     * */
    private static final String PROMPT_PREFIX_KEY = "un_login_user_dialog_prompt_prefix";

    //获取当前时间 到 天
    public static String getTodayDate() {
        Date currentTime = Calendar.getInstance().getTime();
        // Uses the default locale and time zone, so the month abbreviation and the day boundary
        // follow device settings.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        return formatter.format(currentTime);
    }

    /**
     * callBack.onDismiss is always called exactly once per path, immediately when no dialog is
     * shown, otherwise on a button click or when the dialog is cancelled.
     */
    public static void show(Activity activity, DialogDismissCallBack callBack) {
        //未登录且当天首次 -> 弹出登录引导提示
        if (AppInfoManager.Companion.isUserGrowEnabled() && AppPointsInfo.getInstance().hasRule(AppPointsInfo.RULE_TYPE_ONE) && !SharedPreferencesTools.isLogin() && TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(PROMPT_PREFIX_KEY + getTodayDate(), ""))) {
            // Reached only with user growth enabled, rule one configured, no login and no flag
            // stored yet under today's prompt key.
            UsergrowTodaySignSuccessBinding binding = DataBindingUtil.inflate((LayoutInflater) BaseApplication.INSTANCE.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.usergrow_today_sign_success, null, false);
            binding.textView.setText("恭喜您，获得" + AppPointsInfo.getInstance().getPointsDisplay());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Closing the dialog with the image only dismisses it and reports back.
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    callBack.onDismiss();
                }
            });
            binding.secondTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到登录页面
                    ARouter.getInstance().build("/user/login").navigation();
                    // Navigation to the login route is started before the dialog is dismissed.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    callBack.onDismiss();
                }
            });
            builder.setView(binding.getRoot());
            // Back or outside touch cancels the dialog; the explicit dismiss() calls in the click
            // handlers do not fire this listener.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    callBack.onDismiss();
                }
            });
            dialog = builder.create();
            // A transparent background leaves only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            // The flag is written once the dialog is shown, so the prompt is used up for the day
            // however it is closed.
            SharedPreferencesTools.setCommonDataString(PROMPT_PREFIX_KEY + getTodayDate(), "un_login_user_dialog_prompted");
        } else if (AppInfoManager.Companion.isUserGrowEnabled() && SharedPreferencesTools.isLogin()) { //已登录：可能是刚从登录页面返回
            // Unlike the first branch, this one does not check hasRule. A null mobile value
            // concatenates as "null", so such users share one daily key.
            String phoneNumber = SharedPreferencesTools.getUserInfo("mobile");
            //是否当天已请求积分
            if (TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(phoneNumber + getTodayDate(), ""))) {
                //请求登录引导积分接口
                PointsApiUtil.requestPoints(AppPointsInfo.RULE_TYPE_ONE);
                // The flag is set right after the request is issued, whatever its outcome, so no
                // second request is made that day.
                SharedPreferencesTools.setCommonDataString(phoneNumber + getTodayDate(), "login_points_api_requested");
            }
            callBack.onDismiss();
        } else {
            // Covers user growth being disabled, and a logged-out user who lacks rule one or was
            // already prompted today.
            callBack.onDismiss();
        }
    }
}
