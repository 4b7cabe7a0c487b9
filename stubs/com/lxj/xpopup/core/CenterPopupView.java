// Stand-in for XPopup (com.lxj.xpopup, not served): a popup centred on the screen (the base layout).
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
