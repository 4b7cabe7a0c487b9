/*
 * Requests one page of reporter actions from the XiangWen API and maps each Action into a
 * ComplaintBriefRecyclerViewItemViewModel for the brief list. load sends a fixed "5" as its first
 * argument, then the base model's pageNumber and the stored OAuth token, and BaseObserver routes
 * the reply to onSuccess or onFailure. onSuccess copies title, time, source, url and id plus the
 * first image, keeping the response order, and always notifies listeners.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComplaintBriefModel extends MvvmBaseModel<ReporterActionBean, List<BaseViewModel>> {

    public ComplaintBriefModel() {
        super(true, null, null, new int[]{1});
    }

    @Override
    public void onSuccess(ReporterActionBean responseBean, boolean isFromCache) {
        List<BaseViewModel> list = new ArrayList<>();
        // A null response, data or action list skips the loop, and listeners receive an empty
        // list.
        if (responseBean != null && responseBean.data != null && responseBean.data.actions != null) {
            List<ReporterActionBean.Action> actionList = responseBean.data.actions;
            for (ReporterActionBean.Action action : actionList) {
                ComplaintBriefRecyclerViewItemViewModel vm = new ComplaintBriefRecyclerViewItemViewModel();
                vm.title = action.title;
                vm.time = action.time;
                vm.source = action.source;
                vm.url = action.url;
                vm.id = action.id;
                // the first image, if any, is shown in the list item
                if (action.images != null && action.images.size() > 0) {
                    // With no images, imageUrl keeps whatever value the item view model starts
                    // with.
                    vm.imageUrl = action.images.get(0);
                }
                list.add(vm);
            }

        }
        // Called on every success, including the case with no actions.
        notifyResultToListeners(responseBean, list, isFromCache);
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getReporterNews("5",String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver<ReporterActionBean>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable t) {
        // Only the message text of the error reaches loadFail.
        loadFail(t.getMessage());
    }

}
