/*
 * Holds a model's context and collects RxJava Disposables in a CompositeDisposable that is made on
 * the first add. destroy() disposes them all and drops the container, so a later addDisposable
 * starts a fresh one.
 */
package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the callback-style models: keeps the context the model was made with and the
 * subscriptions of its requests, which destroy() stops.
 */
public class BaseModel {
    protected Context context;
    private CompositeDisposable compositeDisposable;

    public void create(Context context) {
        this.context = context;
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
