/*
 * Loads the app info through AppInfoApi and relays the outcome to the caller's callback. On
 * failure the plain BaseBean is wrapped in a new AppInfoBean, so the callback sees one type for
 * both outcomes, with data null on failure.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;


class AppinfoModel extends BaseModel {


    public void loadAppInfo(BaseCallbackInterface<AppInfoBean> callback) {

        AppInfoApi.getAppInfo(new NetworkObserver<AppInfoBean>(this) {
            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new AppInfoBean(bean));
            }

            @Override
            public void onSuccess(AppInfoBean bean) {
                callback.onSuccess(bean);
            }
        });
    }
}
