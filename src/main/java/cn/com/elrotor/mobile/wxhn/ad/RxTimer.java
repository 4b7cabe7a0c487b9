/*
 * Wraps one RxJava interval subscription: interval() replaces any running timer with a new one,
 * and cancel() disposes it, so an instance runs at most one timer.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A repeating timer on the main thread, for countdowns; cancel() stops it.
 */
public class RxTimer {
    private Disposable disposable;

    public interface RxAction {
        /**
         * @param number the tick count, from 1
         */
        void action(long number);
    }

    /**
     * Calls the action every period milliseconds, starting one period from now.
     */
    public void interval(long periodMs, RxAction action) {
        cancel();
        // An interval with a scheduler waits one period before its first tick and counts from 0,
        // so the +1 numbers ticks from 1; example: 1000 ms gives action(1) at 1 s and action(2) at
        // 2 s.
        disposable = Observable.interval(periodMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(number -> action.action(number + 1));
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
