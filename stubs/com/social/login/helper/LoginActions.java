/*
 * Stand-in for the app's social login and share module (com.social.*, not in this source; it
 * wraps the Umeng share SDK, itself a stand-in here): the broadcasts that tell how a third-party
 * login ended.
 */
package com.social.login.helper;

public class LoginActions {
    public static final String ACTION_SUCCESS = "com.social.login.helper.ACTION_SUCCESS";
    public static final String ACTION_FAILURE = "com.social.login.helper.ACTION_FAILURE";
}
