/*
 * Carries the login state given to the constructor in the public isLogin field.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * The user logged in (true) or out (false).
 */
public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
