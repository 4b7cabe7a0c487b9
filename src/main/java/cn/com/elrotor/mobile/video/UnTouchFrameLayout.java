/*
 * Takes every touch for the frame itself: intercepting all events keeps the player inside from
 * reacting, and a click listener on the frame handles taps.
 */
package cn.com.elrotor.mobile.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 小窗口中播放器的外框：触摸不交给里面的播放器，点击由外框自己处理
 */
public class UnTouchFrameLayout extends FrameLayout {
    public UnTouchFrameLayout(Context context) {
        super(context);
    }

    public UnTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
