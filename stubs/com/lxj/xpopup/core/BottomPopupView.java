/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): a popup across the bottom of the screen. With
 * enableDrag on, dragging its content (where no child takes the touch) down by more than a third
 * of its height dismisses it; a shorter drag puts it back.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    private float downY;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        View content = getPopupContentView();
        content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        content.setTranslationY(0);
        content.setOnTouchListener(popupInfo.enableDrag ? this::onDrag : null);
    }

    private boolean onDrag(View content, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0, event.getRawY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() > content.getHeight() / 3f) {
                    dismiss();
                } else {
                    content.setTranslationY(0);
                }
                break;
        }
        return true;
    }
}
