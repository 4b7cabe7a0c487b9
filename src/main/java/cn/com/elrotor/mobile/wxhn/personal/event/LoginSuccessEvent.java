/*
 * Carries one flag, false by default. isSuccess and isLoggedIn read the same field, and both
 * setters write it, so either pair can be used.
 */
package cn.com.elrotor.mobile.wxhn.personal.event;

/**
 * Posted on the event bus when the user signs in or out, or the user's fields change.
 */
public class LoginSuccessEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLoggedIn() {
        return success;
    }

    public void setLoggedIn(boolean loggedIn) {
        success = loggedIn;
    }
}
