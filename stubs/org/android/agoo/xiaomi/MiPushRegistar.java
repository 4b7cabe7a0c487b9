/*
 * Stand-in for Umeng push's Xiaomi channel (not served; a host service that is not rebuilt):
 * registration is accepted and does nothing, as there is no vendor push service in this build.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
