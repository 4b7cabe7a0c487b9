/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): result codes.
 */
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_EMPTY_TEXT = 20009;

    private ErrorCode() {
    }
}
