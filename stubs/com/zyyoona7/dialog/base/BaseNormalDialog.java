/*
 * Stand-in for EasyDialog (com.zyyoona7.dialog, not served): a dialog built by an
 * AlertDialog.Builder that the subclass sets up.
 */
package com.zyyoona7.dialog.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public abstract class BaseNormalDialog<T extends BaseNormalDialog<T>> extends BaseDialog<T> {

    protected abstract void setupBuilder(AlertDialog.Builder builder);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        setupBuilder(builder);
        return builder.create();
    }
}
