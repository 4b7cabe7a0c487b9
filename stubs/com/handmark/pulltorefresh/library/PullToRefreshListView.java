/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served): the pull
 * layout around a ListView. This app's variant of the library could also keep a search box's
 * height free above the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The XML attributes are not passed to the list here, unlike the library, which builds its
     * list with them.
     */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    /**
     * Keeps the given height free above the list, for a search box laid over it.
     */
    public void setSearchHeight(int height) {
        getRefreshableView().setPadding(0, height, 0, 0);
        getRefreshableView().setClipToPadding(false);
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }
}
