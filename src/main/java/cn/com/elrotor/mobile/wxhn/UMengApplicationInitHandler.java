/*
 * Initialises the Umeng SDK during app start-up and is registered through AutoService as an
 * IApplicationInitHandler. Whether or not privacy consent is given, it starts the home-page timing
 * event, sets SDK logging from the debug flag and pre-initialises Umeng; only after consent does
 * it fully initialise Umeng with the push secret and then push config. All calls use
 * BaseApplication.INSTANCE rather than the passed application, and isMainProcess is not read.
 */
package cn.com.elrotor.mobile.wxhn;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.auto.service.AutoService;
import com.umeng.commonsdk.UMConfigure;

@AutoService(IApplicationInitHandler.class)
public class UMengApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isMainProcess) {
        // 初始化友盟
        UMConfigure.init(BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_app_key),
                BaseApplication.INSTANCE.getResources().getString(R.string.umeng_channel),
                UMConfigure.DEVICE_TYPE_PHONE,
                BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_secret));
        // Push setup follows UMConfigure.init, so it runs only after the SDK is fully initialised.
        UPushConfig.getInstance().init(BaseApplication.INSTANCE);
    }

    /**
     * Runs with or without consent, so only the timing event, log switch and preInit, which takes
     * no push secret, are done here.
     */
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isMainProcess) {
        //进入主界面的第一个打开 在此埋点
        Monitor.getManager().beginTimedEvent("homepage_responsetime", null);

        //统计SDK
        UMConfigure.setLogEnabled(BaseApplication.INSTANCE.isDebug());

        // 友盟预初始化
        UMConfigure.preInit(BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_app_key),
                BaseApplication.INSTANCE.getResources().getString(R.string.umeng_channel));
    }

    /**
     * Nothing is initialised when privacy is denied.
     */
    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isMainProcess) {

    }
}
