/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served; a host service that is not
 * rebuilt): the answer to a login or profile request. Some of the app's listeners leave out
 * onStart, so it has an empty default.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
