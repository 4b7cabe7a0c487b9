/*
 * Success data and the failure payload share the single type T, so a failure can carry a cached
 * copy of the same type.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * What a callback-style model reports: the data, a failure (with the server's bean or the cached
 * data), and the end of the request either way.
 */
public interface BaseCallbackInterface<T> {
    void onSuccess(T data);

    void onFailure(T cacheAndError);

    void onFinish();
}
