/*
 * Stand-in for EasyDialog (com.zyyoona7.dialog, not served): a dialog whose content is a layout,
 * shown in an OutsideRealDialog; the subclass binds the inflated view.
 */
package com.zyyoona7.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zyyoona7.dialog.dialog.OutsideRealDialog;

public abstract class BaseEasyDialog<T extends BaseEasyDialog<T>> extends BaseDialog<T> {
    private int layoutRes;

    @SuppressWarnings("unchecked")
    public T setContentView(int layoutRes) {
        this.layoutRes = layoutRes;
        return (T) this;
    }

    protected abstract void bindView(View view);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new OutsideRealDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        bindView(view);
        return view;
    }
}
