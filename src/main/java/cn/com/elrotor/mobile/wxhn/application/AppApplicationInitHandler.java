/*
 * Performs the app's startup steps, which a base application invokes through the
 * IApplicationInitHandler contract, split by privacy-consent state. Every step runs only in the
 * main process. The consent-independent hook sets version fields, foreground tracking, optional
 * file logging and network API parameters. The consent-granted hook starts Gson error listening
 * and background ad data, and the denied hook does nothing.
 */
package cn.com.elrotor.mobile.wxhn.application;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.filelog.FileLogUtil;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance;
import cn.com.elrotor.mobile.wxhn.gson.GsonSyntaxErrorListener;
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity;
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity;

import com.google.auto.service.AutoService;
import com.karumi.dexter.DexterActivity;

/**
 * AutoService generates the META-INF/services entry for IApplicationInitHandler, so a
 * ServiceLoader lookup finds this class without a direct reference.
 */
@AutoService(IApplicationInitHandler.class)
public class AppApplicationInitHandler implements IApplicationInitHandler{
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isMainProcess) {
        //这里写无论隐私政策是否同意，都要进行的初始化
        if (isMainProcess){

            //初始化版本号
            BaseApplication.sAppVersionCode = 2021062801;
            // Keep this in step with the "4.0.0" literal passed to BaseNetworkApi.init below.
            BaseApplication.sAppVersionName = "4.0.0";

            //前后台切换监听
            String[] className = new String[4];
            className[0] = MiPushActivity.class.getName();
            className[1] = SplashActivity.class.getName();
            className[2] = DexterActivity.class.getName();
            // Given as a string rather than a class literal, so this module needs no compile-time
            // dependency on that activity.
            className[3] = "cn.com.elrotor.xhncloud.xinningyuan.wxapi.WXEntryActivity";
            ForegroundManager.getInstance().init(BaseApplication.INSTANCE,className);

            //初始化日志写入文件
            if (FileLogUtil.haveWritePermission("cn.com.elrotor.xhncloud.xinningyuan")){
                // File logging is set up only when the write-permission check for the package name
                // passes.
                FileLogUtil.init(false);
            }

            // The two keys come from the resources of two modules, loginutil and pay.
            BaseNetworkApi.init(BaseApplication.INSTANCE.getResources().getString(R.string.app_ua_key),BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid),"4.0.0");
        }
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isMainProcess) {
        //这里写隐私政策同意后才会进行的初始化
        if (isMainProcess){
            //初始化Gson解析错误监听
            GsonSyntaxErrorListener.init();

            //初始化后台广告数据
            BackgroundAdInstance.getInstance();
        }
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isMainProcess) {
        //这里写拒绝了隐私政策需要进行的初始化
    }

}
