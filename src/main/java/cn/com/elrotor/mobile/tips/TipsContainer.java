/*
 * A FrameLayout with no behavior of its own; its three constructors only pass through to the
 * parent, so it can be created from code or inflated from XML with attributes and a default style.
 */
package cn.com.elrotor.mobile.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TipsContainer extends FrameLayout {


    public TipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsContainer(Context context) {
        super(context);
    }
}
