/*
 * MvvmBaseModel implements this itself and calls onSuccess with isFromCache true when it replays
 * stored data.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * Receives a request's result; isFromCache is true when the data comes from the stored copy.
 */
public interface MvvmNetworkObserver<F> {
    void onSuccess(F t, boolean isFromCache);

    void onFailure(ResponseThrowable e);
}
