/*
 * Forwards every scroll change of this NestedScrollView to an optional OnScrollChangedListener.
 * For vertical changes only, it also reports the direction to one ScrollViewScrollDetector.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports each change of its scroll position to its listener, and the
 * direction to the FloatingActionButton that watches it (attachToScrollView).
 */
public class ObservableScrollView extends NestedScrollView {
    public interface OnScrollChangedListener {
        void onScrollChanged(NestedScrollView nestedScrollView, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;
    /**
     * Only one watcher is kept; a second watch call replaces the first.
     */
    private ScrollViewScrollDetector watcher;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    void watch(ScrollViewScrollDetector watcher) {
        this.watcher = watcher;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener hears every change, horizontal ones included, before the watcher does.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // A change in only the horizontal offset leaves t equal to oldt and reports no direction.
        if (watcher != null && t != oldt) {
            // A growing offset means the content moves up: t 300 after oldt 200 calls onScrollUp,
            // while 200 after 300 calls onScrollDown.
            if (t > oldt) {
                watcher.onScrollUp();
            } else {
                watcher.onScrollDown();
            }
        }
    }
}
