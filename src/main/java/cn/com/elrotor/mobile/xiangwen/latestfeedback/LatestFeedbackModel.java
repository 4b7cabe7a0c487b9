/*
 * Loads pages of feedback from the network and turns each returned complaint into a list-row view
 * model. load sends the page number, the last id and the stored oauth token. A BaseObserver then
 * passes the outcome back to onSuccess or onFailure on this model. onSuccess converts the
 * complaint list and forwards the raw bean and the rows to listeners, and onFailure reports the
 * error message through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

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

public class LatestFeedbackModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    /**
     * Sent with each request and cleared on a refresh, so a refresh request goes out without it.
     */
    private String lastId = null;

    public LatestFeedbackModel() {
        super(true, null, null, new int[]{1});
    }

    @Override
    public void onSuccess(XiangWenHomeBean data, boolean isFromCache) {
        List<BaseViewModel> result = new ArrayList<>();
        // A null bean, null data or null complaint list each produce an empty row list, which is
        // still passed to listeners.
        if (data != null && data.data != null && data.data.complaintList != null) {
            for (Complaint complaint : data.data.complaintList) {
                result.add(CommonViewModelConvertUtils.convert(complaint));
            }
        }
        notifyResultToListeners(data, result, isFromCache);
    }

    @Override
    public void load() {
        if (isRefresh()) {
            lastId = null;
        }
        TsApi.createService(XiangWenApiInterface.class)
                .getFeedbacks(String.valueOf(pageNumber), lastId, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
