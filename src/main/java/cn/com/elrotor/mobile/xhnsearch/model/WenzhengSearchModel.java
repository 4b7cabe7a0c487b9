/*
 * Runs a Wenzheng keyword search for one page and passes the items to the callback. A time cursor
 * is kept between calls so later pages are fetched against the timestamp that page 0 returned.
 */
package cn.com.elrotor.mobile.xhnsearch.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnsearch.api.SearchApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;

public class WenzhengSearchModel extends BaseModel {

    private String lastTime;
    public void searchWenzheng(int page, String keyword, BaseCallbackInterface callback){
        SearchApi.searchWz(page, lastTime, keyword, new NetworkObserver<WZPackage>(this) {
            @Override
            public void onSuccess(WZPackage wzp) {
                if (wzp != null && wzp.statecode == 1) {
                    if (page == 0){
                        // Only page 0 resets the cursor. Pages 1, 2 and onward all send the
                        // lasttime from the last successful page-0 response, which is null if
                        // there has been none.
                        lastTime = wzp.data.lasttime;
                    }
                    if(callback!=null) {
                        callback.onSuccess(wzp.data.getData());
                    }
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {
                if(callback!=null) {
                    // The failure bean reaches onSuccess, so the receiver must tell errors from
                    // item lists by type.
                    callback.onSuccess(baseBean);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(callback!=null) {
                    callback.onFinish();
                }
            }
        });
    }

}
