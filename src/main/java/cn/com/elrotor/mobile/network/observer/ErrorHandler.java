/*
 * Returns the message of ExceptionHandle's conversion, the same conversion BaseNetworkApi's
 * Observables fail with.
 */
package cn.com.elrotor.mobile.network.observer;

import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;

/**
 * Turns a failed request into the message shown to the user.
 */
public class ErrorHandler {
    public static String getErrorMessage(Throwable e) {
        return ExceptionHandle.handleException(e).getMessage();
    }
}
