/*
 * Model layer for the promotion-code scan: it calls TGApi.fetchTuiGuangInfo and relays the
 * NetworkObserver callbacks to the caller's BaseCallbackInterface. The observer is built with this
 * model. Failures arrive as a BaseBean and are wrapped into a TuiGuangBean, so the callback sees
 * one bean type for success and failure.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

class TuiGuangModel extends BaseModel {

    public void loadTuiGuang(String userCode, final BaseCallbackInterface<TuiGuangBean> callback) {
        TGApi.fetchTuiGuangInfo(userCode, new NetworkObserver<TuiGuangBean>(this) {
            @Override
            public void onSuccess(TuiGuangBean tuiGuangBean) {
                callback.onSuccess(tuiGuangBean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onFailure(BaseBean base) {
                callback.onFailure(new TuiGuangBean(base));
            }
        });
    }
}
