/*
 * Adds a single outcome to BaseCallbackInterface; the implementer receives onNoRefresh in place of
 * new data.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * A model callback that is also told when the stored data is still fresh and nothing was loaded.
 */
public interface NoRefreshCallbackInterface<T> extends BaseCallbackInterface<T> {
    void onNoRefresh();
}
