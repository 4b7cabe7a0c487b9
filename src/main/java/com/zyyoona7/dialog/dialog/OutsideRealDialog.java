/*
 * Adds an outside-touch hook to an AppCompatDialog. setCanceledOnTouchOutside records the flag
 * locally and forwards it. onTouchEvent then tests a fresh ACTION_DOWN against the window bounds,
 * widened by the touch slop, and lets a set listener claim the touch before the dialog's normal
 * handling runs. Detaching from the window drops every listener the dialog holds.
 */
package com.zyyoona7.dialog.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public class OutsideRealDialog extends AppCompatDialog {
    private OutsideRealDialog.OnTouchOutsideListener touchOutsideListener;
    /**
     * Mirrors the value last passed to setCanceledOnTouchOutside; while it is false the listener
     * is never asked.
     */
    private boolean canceledOnTouchOutside = false;

    protected OutsideRealDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OutsideRealDialog(Context context) {
        super(context);
    }

    public OutsideRealDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Event coordinates are relative to the dialog window, so the decor view spans 0..width by
     * 0..height. With a slop of 8 and a width of 300, x = -5 or 305 counts as inside, and x = -9
     * or 309 counts as outside. Returns false when there is no window.
     */
    private boolean isOutsideTouch(Context context, MotionEvent motionEvent) {
        Window window = getWindow();
        if (window == null) {
            return false;
        }
        int x = (int)motionEvent.getX();
        int y = (int)motionEvent.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    public void setOnTouchOutsideListener(OutsideRealDialog.OnTouchOutsideListener touchOutsideListener) {
        this.touchOutsideListener = touchOutsideListener;
    }

    public void onDetachedFromWindow() {
        this.touchOutsideListener = null;
        this.setOnCancelListener(null);
        this.setOnDismissListener(null);
        this.setOnKeyListener(null);
        super.onDetachedFromWindow();
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_DOWN is checked, so a gesture that starts inside and moves out
        // never reaches the listener.
        if (this.canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN && this.isOutsideTouch(this.getContext(), event) && this.getWindow() != null && this.getWindow().peekDecorView() != null && this.touchOutsideListener != null) {
            // A true result consumes the touch; false passes it on to the dialog's own handling,
            // which may still cancel the dialog.
            return this.touchOutsideListener.onTouchOutside(this, event) ? true : super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        // Forwarding keeps the platform's cancel behaviour in step with the local copy.
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public interface OnTouchOutsideListener {
        boolean onTouchOutside(OutsideRealDialog dialog, MotionEvent event);
    }
}
