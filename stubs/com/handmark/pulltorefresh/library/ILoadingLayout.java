/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served): the label
 * of the pull header.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
