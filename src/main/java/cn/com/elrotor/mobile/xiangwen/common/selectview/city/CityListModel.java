/*
 * Fetches the list of city types in one request that takes no parameters. BaseObserver hands the
 * reply to onSuccess, which copies the entries into a new list for listeners such as CityDataUtil,
 * or to onFailure, which reports the error message.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import java.util.ArrayList;

@SuppressLint("CheckResult")
public class CityListModel extends MvvmBaseModel<XiangWenCityTypeBean, ArrayList<CityTypeViewModel>> {


    public CityListModel() {
        super(false, "xiangwen_city_list_model", null);
    }

    @Override
    public void onSuccess(XiangWenCityTypeBean bean, boolean isFromCache) {
        ArrayList<CityTypeViewModel> models = new ArrayList<>();
        // An empty data array still gives listeners an empty list. size is called without a null
        // check, so getData must return a list.
        if (bean.getData().size() > 0) {
            models.addAll(bean.getData());
        }
        notifyResultToListeners(bean, models, isFromCache);
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getCityTypes()
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
