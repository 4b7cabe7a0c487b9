/*
 * Generic over the view type V, so each presenter is typed to its own screen contract.
 */
package cn.com.elrotor.mobile.base.presenter;

/**
 * The presenter side of an MVP pair, bound to its view until detachView.
 */
public interface BasePresenterInterface<V> {
    void attachView(V view);

    void detachView();
}
