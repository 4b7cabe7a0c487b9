/*
 * A dialog built with an AlertDialog.Builder that a caller-supplied DialogListener configures.
 * create is a static factory, and setters return the dialog for chaining.
 */
package com.zyyoona7.dialog.impl;

import androidx.appcompat.app.AlertDialog;

import com.zyyoona7.dialog.base.BaseNormalDialog;

public class NormalDialog extends BaseNormalDialog<NormalDialog> {

    private DialogListener dialogListener;

    @Override
    protected void setupBuilder(AlertDialog.Builder builder) {
        // With no listener set, the builder is not touched here.
        if (dialogListener != null){
            dialogListener.onBuild(builder);
        }
    }

    @Override
    public void clearListeners() {
        super.clearListeners();
        // Runs after the base listeners are cleared, so this one is dropped too.
        setDialogListener(null);
    }

    public NormalDialog setDialogListener(DialogListener listener){
        this.dialogListener = listener;
        return this;
    }

    public static NormalDialog create(){
        return new NormalDialog();
    }

    public interface DialogListener{
        void onBuild(AlertDialog.Builder builder);
    }
}
