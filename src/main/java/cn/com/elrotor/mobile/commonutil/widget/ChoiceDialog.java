package cn.com.elrotor.mobile.commonutil.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.elrotor.mobile.commonutil.util.ChoiceCallback;

/**
 * A list of choices; the callback is told the index of the one picked.
 */
public class ChoiceDialog {
    private final AlertDialog dialog;

    public ChoiceDialog(Context context, String[] items, final ChoiceCallback callback) {
        dialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                callback.onChoice(which);
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
