/*
 * Sets the debug flag, runs the base setup, then runs the consent-independent init every time and
 * the consent-granted init only when the stored privacy flag is true.
 */
package cn.com.elrotor.mobile.wxhn.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.bumptech.glide.Glide;

public class XApplication extends BaseApplication {

    @Override
    public void onCreate() {
        setIsDebug(false,"cn.com.elrotor.xhncloud.xinningyuan");
        super.onCreate();

        handleApplicationInitWhetherPrivacyAgreedOrNot();

        // The flag defaults to false, so a fresh install runs only the consent-independent init.
        boolean isPrivacyPolicyAgreed = SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2", false);
        if (isPrivacyPolicyAgreed){
            handleApplicationInitWithPrivacyAgreed();
        }
    }

    /**
     * 内存不足时释放Glide的缓存
     */
    @Override
    public void onLowMemory() {
        // Glide's in-memory cache is dropped before the base class handles the callback.
        Glide.get(XApplication.this).clearMemory();
        super.onLowMemory();
    }
}
