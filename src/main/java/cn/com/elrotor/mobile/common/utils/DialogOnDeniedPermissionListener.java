/*
 * A Dexter single-permission listener that, on a denial, shows a non-cancelable alert titled "提示"
 * with a message and two buttons. The alert appears only when the system would not show a
 * permission rationale. Instances are built only through Builder. setPositiveText pairs its label
 * with opening this app's details page in system settings, and setNegativeText pairs its label
 * with dismissing the dialog. The context is cast to Activity for the rationale check, so it must
 * be one.
 */
package cn.com.elrotor.mobile.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;

import cn.com.elrotor.mobile.base.widget.SafeDialogOper;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class DialogOnDeniedPermissionListener extends BasePermissionListener {

    private final Context context;

    private final String message;

    private final String positiveText;

    private final String negativeText;

    /**
     * Both listeners stay null unless the matching set*Text call was made on the Builder.
     */
    private final DialogInterface.OnClickListener positiveListener;

    private final DialogInterface.OnClickListener negativeListener;

    private DialogOnDeniedPermissionListener(Context context, String message, String positiveText,
                                             String negativeText, DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        super();
        this.context = context;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        super.onPermissionDenied(response);
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user has blocked further prompts, and in either case the dialog appears.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                response.getPermissionName());
        if (!showRationale) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
                    .setPositiveButton(positiveText, positiveListener)
                    .setNegativeButton(negativeText, negativeListener);

            // Back presses and outside taps cannot close the dialog, so only the buttons do.
            builder.setCancelable(false);

            builder.show();
        }
    }

    public static class Builder {

        private final String message;

        private Context context;

        private String positiveText;

        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        private Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        /**
         * Resolves the string at once, so the listener stores text rather than a resource id.
         */
        public static Builder createFromResource(Context context, @StringRes int messageResource) {
            return create(context, context.getString(messageResource));
        }

        public static Builder create(Context context, String message) {
            return new Builder(context, message);
        }

        public DialogOnDeniedPermissionListener build() {
            return new DialogOnDeniedPermissionListener(context, message, positiveText,
                    negativeText, positiveListener, negativeListener);
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            this.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SafeDialogOper.safeDismissDialog((Dialog) dialog);
                }
            };
            return this;
        }

        /**
         * Both resource variants do the same thing.
         */
        public Builder setPositiveButtonResource(@StringRes int resourceId) {
            return setPositiveText(context.getString(resourceId));
        }

        public Builder setPositiveButtonResourceId(@StringRes int resourceId) {
            return setPositiveText(context.getString(resourceId));
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            this.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The "package:" URI points the details screen at this app.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    // Starting an activity from a context that is not an Activity requires a new
                    // task, so this flag keeps the call working for any context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            };
            return this;
        }
    }

}
