/*
 * Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not served): one activity's swipe-back
 * settings. A swipe that starts within the edge part of the screen's width and goes right further
 * than the close part of it finishes the activity.
 */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeBackPage {
    private final Activity activity;
    private boolean enabled = true;
    private float edgePercent = 0.1f;
    private float closePercent = 0.3f;
    private float downX = -1;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        enabled = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    /**
     * How readily a swipe is taken; swipes here are measured by distance alone.
     */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    /**
     * Whether the page below moves along; there is no page below here.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        return this;
    }

    /**
     * The page does not follow the finger here; the activity simply finishes once a long enough
     * swipe is released, unlike the library, which slides the page with the finger and animates it
     * away.
     */
    void attach() {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content));
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int width = v.getWidth();
                if (!enabled || width == 0) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX() <= width * edgePercent ? event.getX() : -1;
                    return downX >= 0;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0
                        && event.getX() - downX >= width * closePercent) {
                    activity.finish();
                    return true;
                }
                return downX >= 0;
            }
        });
    }
}
