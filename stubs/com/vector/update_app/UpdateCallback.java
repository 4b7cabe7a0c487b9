/*
 * Stand-in for AppUpdate (com.vector.update_app, not served): the steps of an update check, called
 * on the main thread by UpdateAppManager.checkNewApp.
 */
package com.vector.update_app;

public class UpdateCallback {
    /** Turns the server's answer into the update information. */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    /** There is a newer version. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    /** No newer version, or the check failed (with the reason). */
    protected void noNewApp(String error) {
    }

    /** Before the request is sent. */
    protected void onBefore() {
    }

    /** The server answered or the request failed. */
    protected void onAfter() {
    }
}
