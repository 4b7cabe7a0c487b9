/*
 * Stand-in for InfiniteCycleViewPager (com.gigamole.infinitecycleviewpager, not served): a
 * horizontal pager whose neighbouring pages show beside the current one, at the given offset.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The space between pages; a negative offset lets them overlap.
     */
    public void setMinPageScaleOffset(float offset) {
        // The library cycles its pages without end and scales the side pages, but this stub only
        // sets a page margin.
        setPageMargin((int) offset);
    }

    /**
     * The position of the current page in the adapter's items.
     */
    public int getRealItem() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
