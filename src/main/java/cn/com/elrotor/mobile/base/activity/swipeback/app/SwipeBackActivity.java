/*
 * Base activity that finishes on a rightward swipe from the left edge. dispatchTouchEvent notes
 * whether a touch went down within EDGE_DP of the edge, and on release finishes the activity if
 * the finger has moved right by more than a third of the window width.
 */
package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.activity.swipeback.SwipeBackLayout;

/**
 * An activity that closes when the user swipes right from its left edge, unless a subclass turns
 * that off.
 */
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * The edge, in dp, where a swipe has to start.
     */
    private static final int EDGE_DP = 24;
    private boolean swipeBackEnable = true;
    private float downX = -1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate, so the content view is already in the
        // decor and can be moved.
        new SwipeBackLayout(this).attachToActivity(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float edge = EDGE_DP * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // With density 3 the edge is 72 px, and on a 1080 px wide window the finger
                    // must end more than 360 px right of where it started. The release is then
                    // consumed instead of reaching the views.
                    if (downX >= 0 && ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                        downX = -1;
                        finish();
                        return true;
                    }
                    downX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
