/*
 * Requests the full area tree from the XiangWen API, with no parameters, and turns the response
 * into a list of CityEntity for registered listeners. A failure passes on only the exception's
 * message.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean;

import java.util.ArrayList;

/**
 * Suppresses the lint warning for the Disposable that subscribe returns, which is not kept.
 */
@SuppressLint("CheckResult")
public class RegionListModel extends MvvmBaseModel<XiangWenRegionBean, ArrayList<CityEntity>> {

    public RegionListModel() {
        super(false, "xiangwen_region_list_model", null);
    }

    @Override
    public void onSuccess(XiangWenRegionBean result, boolean isFromCache) {
        // A new list is built for each response, so a value published earlier is not modified. An
        // empty response yields an empty list, which getCities treats as not cached.
        ArrayList<CityEntity> cityList = new ArrayList<>();
        if(result.getData().size()>0){
            cityList.addAll(result.getData());
        }
        notifyResultToListeners(result, cityList, isFromCache);
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getAreas()
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }

}
