package cn.com.elrotor.mobile.base.tips;

/**
 * The loading, empty, error and no-login tips that a page shows over its content.
 */
public interface TipsHelper {
    void setForNewsList(boolean isForNewsList);

    void setNoNetWorkMarginTop(int noNetWorkMarginTop);

    void setPaddingBottom(int paddingBottom);

    void setPaddingTop(int paddingTop);

    void showEmpty();

    void showEmpty(int iconDrawable);

    void showEmpty(int iconDrawable, boolean showButton, String buttonText);

    void hideEmpty();

    void showError(boolean show, String errorMessage, int errorDrawable);

    void showError(boolean show, String errorMessage);

    void showError(boolean show);

    void showError(int errorDrawable);

    void hideError();

    void showLoading(boolean show);

    void hideLoading();

    void showNoLogin();

    void hideNoLogin();

    boolean isLoading();
}
