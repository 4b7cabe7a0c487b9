/*
 * Stand-in for AppUpdate (com.vector.update_app, not served): told of an exception thrown while the
 * update information is handled.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
