/*
 * Callback for FilterPopup: the picked position, then the close, each tagged with the popup's
 * type.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

/**
 * Told which entry of a FilterPopup was picked, and when it closed.
 */
public interface FilterListener {
    void onFilterSelected(int type, int selectedIndex);

    void onFilterDismissed(int type);
}
