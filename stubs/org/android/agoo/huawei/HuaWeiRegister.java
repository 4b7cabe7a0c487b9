/*
 * Stand-in for Umeng push's Huawei channel (not served; a host service that is not rebuilt):
 * registration is accepted and does nothing, as there is no vendor push service in this build.
 */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
