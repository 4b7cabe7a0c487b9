/*
 * Two guards around Dialog show and dismiss. Each one follows the dialog's context down through
 * ContextWrapper layers to the Activity behind it, then skips the call if that activity is going
 * away.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Dismisses a dialog only while its window can still be removed (its activity is alive).
 */
public class SafeDialogOper {
    public static void safeDismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        // Dialog wraps its context in a ContextThemeWrapper. The loop peels off wrappers until it
        // reaches an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that is not an Activity, such as the application, passes this check, and the
        // dialog is dismissed.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Shows a dialog unless it is showing already or its activity is finishing.
     */
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Unlike dismissal, showing checks only isFinishing and not isDestroyed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }
}
