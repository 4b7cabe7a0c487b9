/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): the popup's life, reported by BasePopupView.
 * onKeyBoardStateChanged is part of the interface but the stand-in does not watch the keyboard.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** After onCreate(), once. */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Returning true takes the back key from the popup. */
    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(int height);
}
