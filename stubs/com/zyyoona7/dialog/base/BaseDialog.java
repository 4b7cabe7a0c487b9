/*
 * Stand-in for EasyDialog (com.zyyoona7.dialog, not served): the DialogFragment that its dialogs
 * share. The settings made before it shows (gravity, width) are applied to its window when it
 * starts.
 */
package com.zyyoona7.dialog.base;

import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialog<T extends BaseDialog<T>> extends AppCompatDialogFragment {
    private int gravity = -1;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

    @SuppressWarnings("unchecked")
    public T setGravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    /** The window's width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    @SuppressWarnings("unchecked")
    public T setWidth(int width) {
        this.width = width;
        return (T) this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    /** Drops the listeners the dialog holds, once its view is gone. */
    public void clearListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (gravity != -1) {
                window.setGravity(gravity);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearListeners();
    }
}
