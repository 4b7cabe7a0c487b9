/*
 * Loads one of two service lists through the same API call, choosing it by the string passed last
 * ("zhengwu" or "minsheng"). Success, failure and finish are relayed to the caller's callback.
 * Failure beans are wrapped in a ServicePackage so that both outcomes reach the callback with one
 * type.
 */
package model.services;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;

public class ServiceModel extends BaseModel {
    /**
     * Sets no context, unlike TypeModel, which takes one in its constructor.
     */
    public ServiceModel() {

    }

    public void loadZhengwuServices(BaseCallbackInterface<ServicePackage> callback) {
        // Every branch calls the callback, so it must not be null.
        ZhengWuApi.getZhengwuOrMinshengService(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(new ServicePackage(baseBean));
            }

            @Override
            public void onSuccess(ServicePackage servicePackage) {
                callback.onSuccess(servicePackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, "zhengwu");
    }

    /**
     * Identical to loadZhengwuServices except for the selector string passed to the API.
     */
    public void loadMinshengServices(BaseCallbackInterface<ServicePackage> callback) {
        ZhengWuApi.getZhengwuOrMinshengService(new NetworkObserver<ServicePackage>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(new ServicePackage(baseBean));
            }

            @Override
            public void onSuccess(ServicePackage servicePackage) {
                callback.onSuccess(servicePackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        }, "minsheng");
    }
}
