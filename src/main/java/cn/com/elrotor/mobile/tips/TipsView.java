/*
 * Declares the loading, error and empty tip calls a page makes on its tips layer. In TipsHelper
 * several of these names share one behaviour: showNoData matches showEmpty, and showTips,
 * showState and showResult act alike.
 */
package cn.com.elrotor.mobile.tips;

/**
 * The older version's loading, error and empty tips over a list or page.
 */
public interface TipsView {

    void showLoading(boolean autoHide);

    void hideLoading();

    /**
     * true shows the loading tip and false hides it, as one switch for the two calls above.
     */
    void setLoading(boolean loading);

    void showError();

    void showError(boolean autoHide, String message);

    void showMessage(boolean autoHide, String message);

    void hideError();

    void showEmpty();

    void showEmpty(int imageRes);

    /**
     * Keeps the given height free above the tips.
     */
    void setTopOffset(int offset);

    void showNoData();

    void hideEmpty();

    void hideEmptyState();

    /**
     * Shows only the given picture, as an empty page.
     */
    void showTips(int imageRes);

    /**
     * After a reply of HttpService's codes (1 rows, 2 no more, others errors with their message):
     * while the list is empty, the empty tip or the error with its message; else no tip.
     */
    void showTips(boolean listEmpty, int code, String message);

    void showState(boolean listEmpty, int code, String message);

    void showResult(boolean listEmpty, int code, String message);

    void hideTips();

    void hide();

    void hideAll();

    void showContent();
}
