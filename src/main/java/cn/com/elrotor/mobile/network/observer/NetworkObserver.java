/*
 * RxJava observer base that registers its subscription with a BaseModel and sorts results into
 * onSuccess or onFailure, wrapping errors and rejected payloads as BaseBean. onFinish runs after
 * onComplete, or after the failure report in onError.
 */
package cn.com.elrotor.mobile.network.observer;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class NetworkObserver<T> implements Observer<T> {
    private BaseModel model;

    public NetworkObserver(BaseModel model) {
        this.model = model;
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
            // A ResponseThrowable's code fills both numeric BaseBean fields; any other error uses
            // 0 for both.
            onFailure(new BaseBean(responseThrowable.code, responseThrowable.code, ErrorHandler.getErrorMessage(e)));
        } else {
            onFailure(new BaseBean(0, 0, ErrorHandler.getErrorMessage(e)));
        }
        onFinish();
    }

    @Override
    public void onNext(T t) {
        // A null item or an empty string counts as a failure, with a generic message.
        if (t == null || (t instanceof String && TextUtils.isEmpty((String) t))) {
            onFailure(new BaseBean(0, 0, "抱歉，出错了..."));
        } else {
            if (t instanceof BaseBean) {
                final BaseBean baseBean = (BaseBean) t;
                // A BaseBean with any statecode other than 1, such as 0, goes to onFailure and
                // skips onSuccess; items that are not BaseBean reach onSuccess directly.
                if (baseBean.statecode != 1) {
                    onFailure(baseBean);
                    return;
                }
            }
            onSuccess(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (model != null) {
            model.addDisposable(d);
        }
    }

    public void onFinish() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(BaseBean bean);
}
