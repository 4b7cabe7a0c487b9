/*
 * Builds the parameters for a promotion-code scan from TuiGuangApi's app-id parameters plus the
 * user code and device id. It then subscribes the caller's observer to the v2 submitPromoteScan
 * call, so the observer receives both the result and any error.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import io.reactivex.Observer;

import java.util.Map;

public class TGApi {
    /**
     * 推广码扫描
     */
    public static void fetchTuiGuangInfo(String userCode, Observer<TuiGuangBean> listener) {
        Map<String, String> params = TuiGuangApi.getAppIdParams();
        params.put("user_code", userCode);
        params.put("device_id", Tools.getDeviceId());
        UserGrowApiInterface service = TuiGuangApi.createService(UserGrowApiInterface.class);
        service.submitPromoteScan("v2", params).subscribe(listener);
    }
}
