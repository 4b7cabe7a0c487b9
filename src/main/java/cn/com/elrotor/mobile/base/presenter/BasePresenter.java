/*
 * Subclasses read the protected view field directly, so any call that arrives after detachView has
 * to check it for null. unBindRxBus removes this presenter from RxBus.getDefault().
 */
package cn.com.elrotor.mobile.base.presenter;

import cn.com.elrotor.mobile.base.rxbus.RxBus;

/**
 * Keeps the presenter's view; after detachView the view is null. A presenter that shows cached
 * data first sets isUseCacheData, so that the next result replaces it.
 */
public class BasePresenter<V> implements BasePresenterInterface<V> {
    protected V view;
    protected boolean isUseCacheData;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /** The view is shown again; a presenter with nothing to restart does nothing. */
    public void resume() {
    }

    public void unBindRxBus() {
        RxBus.getDefault().unRegister(this);
    }
}
