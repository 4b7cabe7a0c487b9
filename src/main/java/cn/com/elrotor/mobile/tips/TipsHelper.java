/*
 * Maps each TipsView call onto one base tips call or onto hideTips. The constructor turns the
 * RetryListener into the base RefreshListener, so a tap on the error tip ends in onRetry. The
 * reply-driven methods (showTips, showState, showResult) first clear every tip, then pick one from
 * the reply code.
 */
package cn.com.elrotor.mobile.tips;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

/**
 * The older version's tips over a view, shown by the current version's tips helper; the retry
 * listener hears a tap on the error tip.
 */
public class TipsHelper extends DefaultTipsHelper implements TipsView {

    /**
     * Called for a tap on the error tip; the wrapper calls it without a null check, so pass a
     * non-null listener.
     */
    public interface RetryListener {
        void onRetry();
    }

    public TipsHelper(Context context, View target, final RetryListener retryListener) {
        super(context, target, new RefreshListener() {
            @Override
            public void callRefresh() {
                retryListener.onRetry();
            }
        });
    }

    @Override
    public void setTopOffset(int offset) {
        setPaddingTop(offset);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading(true);
        } else {
            hideLoading();
        }
    }

    @Override
    public void showError() {
        showError(true);
    }

    @Override
    public void showMessage(boolean autoHide, String message) {
        showError(autoHide, message);
    }

    @Override
    public void showNoData() {
        showEmpty();
    }

    @Override
    public void hideEmptyState() {
        hideEmpty();
    }

    @Override
    public void showTips(int imageRes) {
        showEmpty(imageRes);
    }

    /**
     * Example: listEmpty with code 2 shows the empty tip, and with code 5 shows the error tip with
     * its message; with listEmpty false every tip stays hidden.
     */
    @Override
    public void showTips(boolean listEmpty, int code, String message) {
        hideTips();
        if (listEmpty) {
            if (code == 1 || code == 2) {
                showEmpty();
            } else {
                showError(true, message);
            }
        }
    }

    @Override
    public void showState(boolean listEmpty, int code, String message) {
        showTips(listEmpty, code, message);
    }

    @Override
    public void showResult(boolean listEmpty, int code, String message) {
        showTips(listEmpty, code, message);
    }

    /**
     * Clears all three kinds together, so showing one tip never leaves another on screen; hide,
     * hideAll and showContent all land here.
     */
    @Override
    public void hideTips() {
        hideLoading();
        hideError();
        hideEmpty();
    }

    @Override
    public void hide() {
        hideTips();
    }

    @Override
    public void hideAll() {
        hideTips();
    }

    @Override
    public void showContent() {
        hideTips();
    }
}
