package cn.com.elrotor.mobile.base.autoservice.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * One module's part of the application start. Implementations register with
 * {@code @AutoService(IApplicationInitHandler.class)}; BaseApplication calls every one of them in
 * each stage, passing whether this is the app's main process.
 */
public interface IApplicationInitHandler {
    /**
     * Work that runs at every start, whether or not the privacy policy is agreed.
     */
    void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isMainProcess);

    /**
     * Work that may run only after the user agreed to the privacy policy.
     */
    void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isMainProcess);

    /**
     * Work for a start whose privacy policy was refused.
     */
    void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isMainProcess);
}
