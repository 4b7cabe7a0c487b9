/*
 * Receives a third-party login outcome: profile fields plus a user type code, or an error message.
 */
package com.elrotor.xhn.social_sdk_library;

public interface ThirdLoginCallback {

    void onLoginSuccess(String uid, String iconurl, String name, String usertype);

    void onLoginError(String message);

}
