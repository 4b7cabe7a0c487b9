/*
 * Static helper that builds the xhncloud base query parameters and subscribes the caller's
 * observer to the welcome request.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.util.Map;

public final class WelcomeApi {

    /**
     * Private constructor, because the class only offers static methods.
     */
    private WelcomeApi() {
    }

    /**
     * 请求欢迎页数据（开屏广告等），结果为 CloudWelcomeBean。
     */
    public static void requestWelcome(NetworkObserver<BaseBean> observer) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        ApixhncloudApi.createService(WelcomeApiInterface.class).getWelcome(params).subscribe(observer);
    }
}
