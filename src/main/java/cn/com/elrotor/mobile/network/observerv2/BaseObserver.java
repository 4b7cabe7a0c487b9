/*
 * RxJava observer that hands items and errors to an MvvmNetworkObserver, passing false as
 * onSuccess's second argument, and registers its subscription with an MvvmBaseModel when one is
 * given.
 */
package cn.com.elrotor.mobile.network.observerv2;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> implements Observer<T> {
    MvvmBaseModel model;
    MvvmNetworkObserver<T> observer;

    public BaseObserver(MvvmBaseModel model, MvvmNetworkObserver<T> observer) {
        this.model = model;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        observer.onSuccess(t, false);
    }

    @Override
    public void onError(Throwable e) {
        // The cast requires every error on the stream to be a ResponseThrowable, for example one
        // produced by ExceptionHandle.handleException.
        observer.onFailure((ResponseThrowable) e);
    }

    @Override
    public void onComplete() {
    }
}
