/*
 * Registered through AutoService as an application init handler, it sets up Umeng sharing only
 * after privacy consent and only in the main process. It first obtains the UMShareAPI instance. It
 * then passes app ids and secrets read from string resources to initPlatformConfig. That method
 * stores the download URL in ShareConfig and registers WeChat, Sina Weibo and QQ credentials, each
 * with a file provider authority. The hooks for no decision and denied consent do nothing, so
 * without consent no sharing platform is configured.
 */
package com.elrotor.xhn.social_sdk_library;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.util.Tools;

import com.google.auto.service.AutoService;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

@AutoService(IApplicationInitHandler.class)
public class UMengShareApplicationInitHandler implements IApplicationInitHandler {
    private static void initPlatformConfig(
                                           String wXAppId,
                                           String wXAppSecret,
                                           String sinaAppId,
                                           String sinaAppSecret,
                                           String sinaRedirectUrl,
                                           String qqAppId,
                                           String qqAppSecret,
                                           String downloadUrl
                                           ) {

        // ShareConfig.downloadUrl is a static field filled only here, so it stays unset until
        // consent-time init has run in the main process.
        ShareConfig.downloadUrl = downloadUrl;
        //微信设置
        PlatformConfig.setWeixin(wXAppId, wXAppSecret);
        // The authority is the package name plus ".fileprovider"; for package com.example.app it
        // is "com.example.app.fileprovider", and the same string goes to all three platforms.
        PlatformConfig.setWXFileProvider(Tools.getPackageName() + ".fileprovider");

        //微博设置
        PlatformConfig.setSinaWeibo(sinaAppId, sinaAppSecret, sinaRedirectUrl);
        PlatformConfig.setSinaFileProvider(Tools.getPackageName() + ".fileprovider");

        //QQ设置
        PlatformConfig.setQQZone(qqAppId, qqAppSecret);
        PlatformConfig.setQQFileProvider(Tools.getPackageName() + ".fileprovider");
    }
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication baseApplication, boolean isMainProcess) {

    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication baseApplication, boolean isMainProcess) {

        // Other processes skip both the UMShareAPI call and platform registration, so sharing is
        // configured in the main process only.
        if (isMainProcess) {
            // 初始化分享
            UMShareAPI.get(BaseApplication.INSTANCE);
            initPlatformConfig(
                    BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPID),
                    BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPSECRET),
                    BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPID),
                    BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPSECRET),
                    "http://sns.whalecloud.com",
                    BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPID),
                    BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPSECRET),
                    BaseApplication.INSTANCE.getResources().getString(R.string.DOWNLOAD_URL));
        }

    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication baseApplication, boolean isMainProcess) {

    }
}
