/*
 * tabs is the only child and holds the items in the order they are added; each item's click
 * selects its index through setCurrentItem, which deselects the previous item, selects the new
 * one, updates currentItem and then calls the listener.
 */
package cn.com.elrotor.mobile.wxhn.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 首页底部标签栏：标签排在 id 为 android.R.id.tabs 的横向容器里，点击或 setCurrentItem 切换选中，
 * 并通知 OnItemSelectedListener（旧位置、新位置）。
 */
public class BottomBarLayout extends FrameLayout {
    private final LinearLayout tabs;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 until the first selection; getItem(-1) is null, so nothing is deselected then and the
     * listener gets oldPosition -1.
     */
    private int currentItem = -1;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setId(android.R.id.tabs);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addItem(BottomBarItem item) {
        // The index at the time of adding is captured by the click listener.
        final int position = tabs.getChildCount();
        // Width 0 with weight 1 gives every item an equal share, e.g. a quarter each with four
        // items.
        tabs.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(v -> setCurrentItem(position));
    }

    public BottomBarItem getItem(int position) {
        // Out-of-range positions give null, which makes setCurrentItem ignore them.
        if (position < 0 || position >= tabs.getChildCount()) {
            return null;
        }
        return (BottomBarItem) tabs.getChildAt(position);
    }

    public int getItemCount() {
        return tabs.getChildCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中某个标签；再次选中当前标签也会通知监听者
     */
    public void setCurrentItem(int position) {
        BottomBarItem item = getItem(position);
        if (item == null) {
            return;
        }
        int oldPosition = currentItem;
        // Selecting the current item again deselects and reselects it, and the listener gets equal
        // old and new positions.
        BottomBarItem oldItem = getItem(oldPosition);
        if (oldItem != null) {
            oldItem.setSelected(false);
        }
        item.setSelected(true);
        currentItem = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(item, oldPosition, position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem item, int oldPosition, int newPosition);
    }
}
