/*
 * Loads one category's consumer complaints page by page, filtered by optional region and sort
 * values, and converts each returned complaint into a list-item view model. Changing either filter
 * stores the new value and calls refresh, so the next request uses it.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerProtectionViewPagerFragmentModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    private String region = null;
    private String sortType = null;
    private String categoryId = null;

    public CustomerProtectionViewPagerFragmentModel(String categoryId) {
       // Unlike the category model, this one passes true, no key, no sample response, and an int
       // array holding 1.
       super(true, null, null, new int[]{1});
        this.categoryId = categoryId;
    }

    @Override
    public void onSuccess(XiangWenHomeBean data, boolean isFromCache) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        // A missing level anywhere in the response yields an empty list rather than an error, and
        // that empty list is still sent on to listeners.
        if (data != null && data.data != null && data.data.complaints != null) {
            for (Complaint complaint : data.data.complaints) {
                viewModels.add(CommonViewModelConvertUtils.convert(complaint));
            }
        }
        notifyResultToListeners(data, viewModels, isFromCache);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
        refresh();
    }

    public void setRegion(String region) {
        this.region = region;
        refresh();
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class).getConsumeQuestions(categoryId,
                String.valueOf(pageNumber),
                region,
                sortType,
                SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver(this,this));
    }

    @Override
    public void onFailure(ResponseThrowable ex) {
        loadFail(ex.getMessage());
    }
}
