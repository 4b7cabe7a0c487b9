package cn.com.elrotor.mobile.base.presenter;

/**
 * The view side of an MVP pair.
 */
public interface BaseViewInterface {

    /**
     * The error tip (showButton: with its retry button) and the message.
     */
    void showError(boolean showButton, String errorMessage);

    /**
     * Takes away the waiting dialog.
     */
    void dismissLoading();
}
