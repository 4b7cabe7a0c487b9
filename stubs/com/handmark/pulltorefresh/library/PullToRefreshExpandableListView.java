/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served): the pull
 * layout around an ExpandableListView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Built without the XML attributes and without the android.R.id.list id, unlike the
        // library.
        return new ExpandableListView(context);
    }
}
