/*
 * The whole layout is built in code in the constructor, top to bottom: an optional spinner, a
 * hidden picture, a title, a hidden text line, and a row of cancel and confirm buttons. The type
 * matters only here: PROGRESS_TYPE adds the spinner and hides the confirm button. The setters
 * return this for chaining and work before or after show, since every view exists once the
 * constructor ends. A button without a listener dismisses the dialog. A listener replaces that, so
 * it dismisses the dialog itself when it should close.
 */
package cn.com.elrotor.mobile.commonutil.widget.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The older version's alert: a title, a text and up to two buttons, or a spinner for a running
 * task (PROGRESS_TYPE).
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Only PROGRESS_TYPE changes what is built; ERROR_TYPE to CUSTOM_IMAGE_TYPE give the same
     * layout as NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    private final ImageView customImage;
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnButtonClickListener confirmListener;
    private OnButtonClickListener cancelListener;

    public interface OnButtonClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp turned into pixels and truncated: at density 2.625 that is 42 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        if (alertType == PROGRESS_TYPE) {
            // The spinner goes first, above the picture and the title.
            root.addView(new ProgressBar(context));
        }
        customImage = new ImageView(context);
        // Stays hidden until setCustomImage gives it a picture.
        customImage.setVisibility(View.GONE);
        root.addView(customImage);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        contentView = new TextView(context);
        // Stays hidden until setContentText gets non-empty text.
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        // Cancel shows only after showCancelButton(true); setCancelText alone leaves it hidden.
        cancelButton.setVisibility(View.GONE);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        // A progress alert has no confirm button until setConfirmText is called, which shows it.
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        buttons.addView(cancelButton);
        // Cancel sits to the left of confirm in the horizontal row.
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open unless the listener dismisses it,
                // which is why it receives the dialog.
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * The picture of a CUSTOM_IMAGE_TYPE alert.
     */
    public SweetAlertDialog setCustomImage(int imageRes) {
        customImage.setImageResource(imageRes);
        customImage.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Empty or null text hides the text line again.
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        // Also shows the button, which matters for a PROGRESS_TYPE alert.
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnButtonClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
