/*
 * Forwards one department-list request to a caller's callback: the NetworkObserver is built on
 * this model and relays success, failure and finish unchanged.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

/**
 * 政府部门列表：成功时回 DeptListPackage，失败时回服务端的 BaseBean
 */
public class GovDeptModel extends BaseModel {

    /**
     * All filters pass through as strings, isBaoLiao included; the callback is typed Object so it
     * can take both a DeptListPackage on success and a BaseBean on failure.
     */
    public void getDeptList(String govType, String parentId, String level, String isBaoLiao, String govIds,
                            BaseCallbackInterface<Object> callback) {
        ZhengWuApi.getDeptList(govType, parentId, level, isBaoLiao, govIds, new NetworkObserver<DeptListPackage>(this) {
            @Override
            public void onSuccess(DeptListPackage deptListPackage) {
                callback.onSuccess(deptListPackage);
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
