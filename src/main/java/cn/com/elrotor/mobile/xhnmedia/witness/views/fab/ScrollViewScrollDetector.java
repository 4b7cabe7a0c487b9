/*
 * Two callbacks, one per vertical scroll direction, that ObservableScrollView calls on each
 * change.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

/**
 * Told the direction of each scroll of a watched scroll view: up (content moves up, the finger
 * goes up) or down.
 */
public interface ScrollViewScrollDetector {
    void onScrollUp();

    void onScrollDown();
}
