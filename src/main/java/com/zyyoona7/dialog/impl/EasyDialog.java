/*
 * A dialog whose content view is filled in by a caller-supplied ViewListener. Setters return the
 * dialog for chaining, and create is a static factory.
 */
package com.zyyoona7.dialog.impl;

import android.view.View;

import com.zyyoona7.dialog.base.BaseEasyDialog;

public class EasyDialog extends BaseEasyDialog<EasyDialog> {

    private ViewListener viewListener;

    @Override
    protected void bindView(View view) {
        // With no listener set, the view is left untouched here.
        if (viewListener != null){
            viewListener.onBind(view);
        }
    }

    @Override
    public void clearListeners() {
        super.clearListeners();
        // Runs after the base listeners are cleared, so this one is dropped as well.
        setViewListener(null);
    }

    public EasyDialog setViewListener(ViewListener listener){
        this.viewListener = listener;
        return this;
    }

    public static EasyDialog create(){
        return new EasyDialog();
    }

    public interface ViewListener{
        void onBind(View view);
    }

}
