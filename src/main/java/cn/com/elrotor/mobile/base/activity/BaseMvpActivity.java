/*
 * Slide-back activity holding a presenter that a subclass assigns. When the activity is destroyed,
 * it calls detachView on that presenter, and skips this when none was set.
 */
package cn.com.elrotor.mobile.base.activity;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

/**
 * An activity with a presenter, detached when the activity goes.
 */
public class BaseMvpActivity<T extends BasePresenterInterface> extends BaseSlideBackActivity {
    protected T presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
