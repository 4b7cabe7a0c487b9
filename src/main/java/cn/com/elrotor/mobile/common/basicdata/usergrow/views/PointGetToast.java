/*
 * Shows a long custom toast near the bottom centre announcing points earned, built from the
 * usergrow_toast layout with the application context.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.databinding.UsergrowToastBinding;

/**
 * @description: 积分弹窗
 */
public class PointGetToast {

    /**
     * @param message 积分提示文字
     * @param point   积分值
     */
    public static void show(String message, int point) {
        // Inflated with no parent, because the toast supplies its own window.
        UsergrowToastBinding view = DataBindingUtil.inflate((LayoutInflater) BaseApplication.INSTANCE.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.usergrow_toast, null, false);
        view.tvMessage.setText(message);
        // For point 5 the text is "+5" followed directly by the configured points name.
        view.tvPoint.setText("+" + point + AppPointsInfo.getInstance().getPointsName());
        Toast toast = new Toast(BaseApplication.INSTANCE);
        // The y offset of 70 lifts the toast that many pixels above the bottom edge.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 70);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view.getRoot());
        toast.show();
    }
}
