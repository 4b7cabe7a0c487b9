/*
 * Stand-in for Umeng push's OPPO channel (not served; a host service that is not rebuilt):
 * registration is accepted and does nothing, as there is no vendor push service in this build.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
