/*
 * Keeps the message in its own public field as well as in Exception; getMessage returns that
 * field, so assigning message later changes what getMessage reports.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * A failed request as the models see it: a message for the user and one of the
 * ExceptionHandle.ERROR codes.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(String message, Throwable cause, int code) {
        super(message, cause);
        this.message = message;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
