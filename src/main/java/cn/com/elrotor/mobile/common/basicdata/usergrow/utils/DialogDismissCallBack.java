/*
 * Single-method callback, so a caller can pass a lambda for its next step.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.utils;

/**
 * 弹窗关闭（或无需弹出）后继续下一步。
 */
public interface DialogDismissCallBack {
    void onDismiss();
}
