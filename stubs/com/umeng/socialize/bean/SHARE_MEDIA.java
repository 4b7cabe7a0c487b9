/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served; a host service that is not
 * rebuilt): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA;

    public String getName() {
        return name();
    }
}
