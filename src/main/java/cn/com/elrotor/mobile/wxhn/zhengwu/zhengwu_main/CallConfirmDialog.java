/*
 * Wraps one AlertDialog with a message and two buttons; callers create it, set the message, take
 * the positive button to attach their call action, then show it and dismiss it when done.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Asks before a number is called: the message, a button to call and one to cancel.
 */
public class CallConfirmDialog {
    private final AlertDialog dialog;

    private CallConfirmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static CallConfirmDialog create(Context context, String positiveText, String negativeText) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("")
                .setPositiveButton(positiveText, null).setNegativeButton(negativeText, null).create();
        // Creating the dialog now makes getPositiveButton return the button before show; without
        // this call getButton returns null.
        dialog.create();
        return new CallConfirmDialog(dialog);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public Button getPositiveButton() {
        // A click listener set on this Button replaces the dialog's own click handling, so the
        // dialog no longer closes itself and the listener must call dismiss.
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
