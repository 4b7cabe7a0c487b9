/*
 * Four feedback calls with no return values; results flow only from presenter to view, and the
 * view returns nothing to the presenter.
 */
package cn.com.elrotor.mobile.base.presenter;

/**
 * The view side of an MVP pair: what every presenter may ask of its screen (BaseFragment and
 * BaseSlideBackActivity have it).
 */
public interface BaseViewInterface {
    void showToast(String msg);

    /**
     * The error tip (showButton: with its retry button) and the message.
     */
    void showError(boolean showButton, String errorMessage);

    /**
     * Takes away the waiting dialog.
     */
    void dismissLoading();

    void dismissCustomDialog();
}
