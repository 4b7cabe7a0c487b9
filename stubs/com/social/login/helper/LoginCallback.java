/*
 * Stand-in for the app's social login and share module (com.social.*, not in this source): told
 * the third-party account's ids, name and picture, or why they could not be had.
 */
package com.social.login.helper;

public interface LoginCallback {
    void onSuccess(String uid, String token, String name, String iconUrl);

    void onFailure(String message);
}
