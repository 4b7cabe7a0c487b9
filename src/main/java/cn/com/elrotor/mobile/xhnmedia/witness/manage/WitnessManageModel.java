/*
 * Wraps two WitnessApi requests and forwards each NetworkObserver outcome to the caller's
 * callback. deleteWitness passes results through unchanged. loadVideoList forwards a non-empty
 * list and turns an empty or missing one into onNoMore or onNoData. In both, onFinish runs the
 * observer's own handling before the caller's.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseListCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

public class WitnessManageModel extends BaseModel {

    public void deleteWitness(String witness_id, BaseCallbackInterface<BaseBean> callback) {
        WitnessApi.deleteWitness(witness_id, new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }

    public void loadVideoList(int page, int defaultPageSize, BaseListCallbackInterface callback) {
        WitnessApi.getManageVideoList(page, defaultPageSize, new NetworkObserver<WitnessVideoListBean>(this) {
            @Override
            public void onSuccess(WitnessVideoListBean witnessVideoListBean) {
                // data, its list and at least one entry are all required; anything else counts as
                // no results.
                if (witnessVideoListBean.data != null && witnessVideoListBean.data.list != null && witnessVideoListBean.data.list.size() > 0) {
                    callback.onSuccess(witnessVideoListBean.data.list);
                } else {
                    // Example: an empty result for page 0 calls onNoData, and for page 1 or later
                    // calls onNoMore.
                    if (page > 0) {
                        callback.onNoMore();
                    } else {
                        callback.onNoData();
                    }
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                // Failures go straight through; onNoMore and onNoData arise only from successful
                // responses.
                callback.onFailure(baseBean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onFinish();
            }
        });
    }
}
