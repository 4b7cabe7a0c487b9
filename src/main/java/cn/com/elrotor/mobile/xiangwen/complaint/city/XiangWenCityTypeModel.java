/*
 * Fetches the city type list from the XiangWen API and hands it to listeners of the MVVM base
 * model. load subscribes a BaseObserver that routes the reply back to onSuccess or onFailure on
 * this object. onSuccess copies the response's data entries into a new view model list, and
 * onFailure passes the error message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;

import java.util.ArrayList;
import java.util.List;

public class XiangWenCityTypeModel extends MvvmBaseModel<XiangWenCityTypeBean, List<BaseViewModel>> {

    public XiangWenCityTypeModel() {
        super(false, "xiangwen_city_type_model", null);
    }

    @Override
    public void onSuccess(XiangWenCityTypeBean responseBean, boolean isFromCache) {
        List<BaseViewModel> list = new ArrayList<>();
        // addAll compiles only because getData's entries are BaseViewModel instances, so they go
        // to listeners without any conversion.
        list.addAll(responseBean.getData());
        notifyResultToListeners(responseBean, list, isFromCache);
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getCityTypes()
                .subscribe(new BaseObserver<XiangWenCityTypeBean>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable t) {
        // Only the message text of the error reaches loadFail.
        loadFail(t.getMessage());
    }

}
