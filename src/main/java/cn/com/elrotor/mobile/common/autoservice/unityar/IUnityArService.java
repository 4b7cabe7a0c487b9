/*
 * A single call that starts the AR scan from the given context.
 */
package cn.com.elrotor.mobile.common.autoservice.unityar;

import android.content.Context;

/**
 * The AR scanner module, when the app has one (SchemeUtil's openArScan).
 */
public interface IUnityArService {
    void startArScan(Context context);
}
