/*
 * Fetches one page of reporter actions for the signed-in user and turns each action into a row
 * view model for the list. load sends the request for the current pageNumber with the stored oauth
 * token. A reply arrives at onSuccess, which copies each action's fields and up to three image
 * entries into a ReporterActionRecyclerViewItemViewModel, then passes the raw bean and the built
 * list to listeners. A failure is passed on as its message through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReporterActionModel extends MvvmBaseModel<ReporterActionBean, List<BaseViewModel>> {
    public ReporterActionModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(ReporterActionBean bean, boolean isFromCache) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        // This stays null unless the bean and its data are both present, so a missing bean,
        // missing data or missing action list all give an empty row list that is still sent to
        // listeners.
        List<ReporterActionBean.Action> actionList = null;
        if (bean != null) {
            ReporterActionBean.Data data = bean.data;
            if(data != null){
                actionList = data.actions;
            }
        }
        if (actionList != null) {
            for (ReporterActionBean.Action action : actionList) {
                ReporterActionRecyclerViewItemViewModel itemViewModel = new ReporterActionRecyclerViewItemViewModel();
                itemViewModel.title = action.title;
                itemViewModel.content = action.content;
                itemViewModel.time = action.time;
                itemViewModel.source = action.source;
                itemViewModel.id = action.id;
                itemViewModel.url = action.url;
                itemViewModel.type = action.type;
                // Only the first three images are used, one per slot: with two images, image1 and
                // image2 are set and image3 keeps its default; a fourth or later image is dropped.
                if(action.images != null) {
                    if (action.images.size() > 0) {
                        itemViewModel.image1 = action.images.get(0);
                    }
                    if (action.images.size() > 1) {
                        itemViewModel.image2 = action.images.get(1);
                    }
                    if (action.images.size() > 2) {
                        itemViewModel.image3 = action.images.get(2);
                    }
                }

                viewModels.add(itemViewModel);
            }
        }
        notifyResultToListeners(bean, viewModels, isFromCache);
    }

    @Override
    public void load() {
        TsApi.createService(XiangWenApiInterface.class)
                .getReporterNews("1", String.valueOf( pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        loadFail(responseThrowable.getMessage());
    }
}
