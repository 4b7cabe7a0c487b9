/*
 * An image button that slides off the bottom of its parent while a watched scroll view scrolls up,
 * and slides back when it scrolls down. attachToScrollView hands its detector to an
 * ObservableScrollView, and each reported direction ends in setShown, which animates the
 * translation.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * 悬浮的圆形按钮（本视频页的拍摄入口），底色和图标由布局给出
 */
public class FloatingActionButton extends ImageButton {
    // Scrolling up hides the button below the screen edge, scrolling down brings it back.
    private final ScrollViewScrollDetector scrollDetector = new ScrollViewScrollDetector() {
        @Override
        public void onScrollUp() {
            setShown(false);
        }

        @Override
        public void onScrollDown() {
            setShown(true);
        }
    };
    /**
     * Starts true, matching the zero translation the button has before any scroll.
     */
    private boolean shown = true;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER);
        // Six density-independent pixels of shadow: at density 3 the elevation is 18 px.
        setElevation(6 * getResources().getDisplayMetrics().density);
    }

    /**
     * The button hides while the scroll view's content moves up and shows when it moves down.
     */
    public void attachToScrollView(ObservableScrollView scrollView) {
        scrollView.watch(scrollDetector);
    }

    public ScrollViewScrollDetector getScrollDetector() {
        return scrollDetector;
    }

    private void setShown(boolean show) {
        // Skipping repeats keeps a run of scroll events in one direction from restarting the
        // animation.
        if (shown == show) {
            return;
        }
        shown = show;
        // Height plus the gap below the button moves it just past the parent's bottom: height 56
        // and bottom 900 in a 960 parent give 116.
        int offset = getHeight() + (getParent() instanceof View ? ((View) getParent()).getHeight() - getBottom() : 0);
        animate().translationY(show ? 0 : offset).setDuration(200).start();
    }
}
