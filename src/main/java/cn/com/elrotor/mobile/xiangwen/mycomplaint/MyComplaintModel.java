/*
 * Loads pages of the user's complaints, sending the page number and the stored oauth token, and
 * turns each complaint in the reply into a list-row view model. A BaseObserver routes the reply to
 * onSuccess, which forwards the bean and rows to listeners, or routes the error to onFailure,
 * which reports its message through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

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

public class MyComplaintModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    public MyComplaintModel() {
        super(true, null, null, new int[]{1});
    }

    @Override
    public void onSuccess(XiangWenHomeBean data, boolean isFromCache) {
        List<BaseViewModel> result = new ArrayList<>();
        // A missing bean, data object or complaint list gives an empty row list that still reaches
        // listeners.
        if (null != data && data.data != null && data.data.complaintList != null) {
            for (Complaint complaint : data.data.complaintList) {
                result.add(CommonViewModelConvertUtils.convert(complaint));
            }
        }
        notifyResultToListeners(data, result, isFromCache);
    }

    @Override
    public void load() {
        // The second argument is always null here, so requests differ only in page number and
        // token.
        TsApi.createService(XiangWenApiInterface.class)
                .getMyQuestions(String.valueOf(pageNumber), null, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
