/*
 * Installs one process-wide RxJava error handler; setErrorHandler replaces any earlier one. Errors
 * are only logged, with an UndeliverableException reduced to its cause, so nothing is rethrown.
 */
package cn.com.elrotor.mobile.wxhn.gson;

import cn.com.elrotor.mobile.base.util.Logcat;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Keeps a response that no longer has a receiver (its page closed) from crashing the app, e.g. a
 * JSON syntax error in a request already disposed: such errors are logged.
 */
public class GsonSyntaxErrorListener {
    public static void init() {
        RxJavaPlugins.setErrorHandler(e -> {
            Throwable cause = e instanceof UndeliverableException ? e.getCause() : e;
            Logcat.E("Undelivered error: " + cause);
        });
    }
}
