/*
 * Non-instantiable holder for one call. It builds the UserGrowApiInterface service through
 * TuiGuangApi and subscribes the caller's observer to getAppConfig, with version v2 and the app id
 * params.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

/**
 * The app's config on the usergrow platform (promotion and points switches).
 */
final class AppInfoApi {

    private AppInfoApi() {
    }

    static void getAppInfo(NetworkObserver<AppInfoBean> observer) {
        TuiGuangApi.createService(UserGrowApiInterface.class)
                .getAppConfig("v2", TuiGuangApi.getAppIdParams())
                .subscribe(observer);
    }
}
