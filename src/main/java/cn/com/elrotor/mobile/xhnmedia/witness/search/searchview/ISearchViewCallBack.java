/*
 * A callback interface only: the search bar holds an implementer and calls these three methods,
 * and nothing here keeps state or requires an order of calls.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchview;

/**
 * What the search bar tells its screen: a search with its keyword, the back button, and whether
 * the mask over the results goes away (true) or shows (false).
 */
public interface ISearchViewCallBack {
    void onSearch(String key);

    void onBack();

    void setMaskHidden(boolean hideMask);
}
