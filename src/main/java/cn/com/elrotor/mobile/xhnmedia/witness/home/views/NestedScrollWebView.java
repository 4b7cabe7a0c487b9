/*
 * WebView that reports its vertical drags to a nested-scrolling parent through
 * NestedScrollingChildHelper, to which the NestedScrollingChild methods forward unchanged.
 * onTouchEvent starts a nested scroll on down, offers each move to the parent before and after its
 * own scroll, and stops on up, cancel or a pointer change. Move events are shifted by the parent's
 * reported window offsets before reaching WebView's own handling.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView that takes part in nested scrolling as a NestedScrollingChild.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Reused on every move to receive how much of dy the parent consumed; index 1 is vertical.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Reused to receive the window offset from the latest dispatch; index 1 is how far the parent
     * moved this view vertically.
     */
    private final int[] scrollOffset = new int[2];
    public static final String TAG = NestedScrollWebView.class.getSimpleName();
    private NestedScrollingChildHelper childHelper;
    /**
     * Last touch y, corrected for window offsets so the next dy reflects finger motion only.
     */
    private int lastTouchY;
    /**
     * Total vertical window offset since the last ACTION_DOWN, added to the location of every
     * later event.
     */
    private int nestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        initChildHelper();

    }

    private void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX,velocityY,consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX,velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops ancestors from intercepting from the first touch; onOverScrolled allows
            // interception again only on a horizontal clamp.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue;

        MotionEvent trackedEvent = MotionEvent.obtain(ev);

        int action = MotionEventCompat.getActionMasked(ev);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // Read before the offset is applied, so dy is computed from the raw position.
        int y = (int) ev.getY();

        ev.offsetLocation(0, nestedOffsetY);
        trackedEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up: lastTouchY 500 and y 470 give 30; if the
                // parent consumes 20, 10 remains for this view.
                int dy = lastTouchY - y;

                // The array named scrollConsumed receives the parent's consumed amounts and
                // scrollOffset receives the window offset.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                lastTouchY = y - scrollOffset[1];

                int oldY = getScrollY();
                // Only the top is clamped here: scrollY 5 with dy -20 gives newScrollY 0,
                // dyConsumed -5 and dyUnconsumed -15 for the parent.
                int newScrollY = Math.max(0, oldY + dy);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = dy - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // WebView's own handling receives the copy shifted by this move's window offsets,
                // not the original event.
                returnValue = super.onTouchEvent(trackedEvent);

                trackedEvent.recycle();

                break;
            }

            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);

                returnValue = super.onTouchEvent(ev);

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();

                returnValue = super.onTouchEvent(ev);

                break;

            default:
                // Other actions skip WebView's handling and report the event as not handled.
                returnValue = false;

                break;
        }

        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }
}
