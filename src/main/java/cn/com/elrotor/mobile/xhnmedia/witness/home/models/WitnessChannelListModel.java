/*
 * Wraps WitnessApi.getChannels. The network observer is created with this model and forwards
 * success, failure and finish unchanged to the callback given at construction, so the caller
 * receives the ChannelListBean or the failing BaseBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/**
 * Loads the short-video channels and tells the callback.
 */
public class WitnessChannelListModel extends BaseModel {
    private final BaseCallbackInterface callback;

    public WitnessChannelListModel(BaseCallbackInterface callback) {
        this.callback = callback;
    }

    /**
     * The callback is a raw BaseCallbackInterface, so both bean types pass without a type check;
     * the annotation silences that warning.
     */
    @SuppressWarnings("unchecked")
    public void loadChannels() {
        WitnessApi.getChannels(new NetworkObserver<ChannelListBean>(this) {
            @Override
            public void onSuccess(ChannelListBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(bean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
