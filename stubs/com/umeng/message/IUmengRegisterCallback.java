/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, not served; a host service that is not rebuilt):
 * the answer to PushAgent.register.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
