/*
 * Paged counterpart of BaseCallbackInterface with one payload type for success and failure; it
 * does not extend that interface, so an implementer provides each method separately.
 */
package cn.com.elrotor.mobile.base.model;

/**
 * What a paged list model reports: a page of data, the end of the list (onNoMore) or a list with
 * nothing at all (onNoData), a failure, and the end of the request either way.
 */
public interface BaseListCallbackInterface<T> {
    void onSuccess(T data);

    void onNoMore();

    void onNoData();

    void onFailure(T cacheAndError);

    void onFinish();
}
