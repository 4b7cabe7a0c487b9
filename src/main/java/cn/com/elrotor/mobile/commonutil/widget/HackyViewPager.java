/*
 * Catches the IllegalArgumentException that ViewPager can throw while intercepting a touch, and
 * answers false instead.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager of zoomable pictures: a zoom gesture can hand the pager pointer indexes it no longer
 * knows, which ViewPager answers with an IllegalArgumentException; such an event is not taken.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the event with the child picture view, and the pager does not start a
            // drag from it.
            return false;
        }
    }
}
