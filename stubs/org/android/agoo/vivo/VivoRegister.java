/*
 * Stand-in for Umeng push's vivo channel (not served; a host service that is not rebuilt):
 * registration is accepted and does nothing, as there is no vendor push service in this build.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
