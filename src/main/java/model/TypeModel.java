/*
 * Fetches a category package for a given type string from the remote API and relays each outcome
 * to the caller's callback.
 */
package model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

public class TypeModel extends BaseModel {

    public TypeModel(Context context) {
        // Stores the context in the field inherited from BaseModel.
        this.context = context;
    }

    public void loadTypes(String type, final BaseCallbackInterface<WenZhengTypePackage> callback) {
        // The observer is handed this model. Every branch calls the callback, so it must not be
        // null.
        ZhengWuApi.getWenZhengTypes(type, new NetworkObserver<WenZhengTypePackage>(this) {
            @Override
            public void onFailure(BaseBean baseBean) {
                // Wraps the failure bean so that the callback receives the same package type on
                // failure as on success.
                callback.onFailure(new WenZhengTypePackage(baseBean));
            }

            @Override
            public void onSuccess(WenZhengTypePackage wenZhengTypePackage) {
                callback.onSuccess(wenZhengTypePackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

}
