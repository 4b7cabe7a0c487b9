/*
 * Supplies the channel home list. IndexModel requests the index for the current page, converts
 * each complaint into a list item and reports the list to its listeners. A failed request reports
 * only its message.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenChannelIndexBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 湘问频道首页的列表，从第 1 页起
 */
public class XiangWenChannelHomeViewModel extends MvvmBaseViewModel<XiangWenChannelHomeViewModel.IndexModel, BaseViewModel> {
    @Override
    public IndexModel createModel() {
        return new IndexModel();
    }

    /**
     * Turns XiangWenChannelIndexBean responses into lists of BaseViewModel for MvvmBaseModel to
     * deliver.
     */
    public static class IndexModel extends MvvmBaseModel<XiangWenChannelIndexBean, List<BaseViewModel>> {
        IndexModel() {
            super(true, null, null, 1);
        }

        @Override
        public void load() {
            // The page number is sent as text together with the stored oauth token, and the model
            // fills both BaseObserver arguments.
            TsApi.createService(XiangWenApiInterface.class)
                    .getChannelIndex(String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver<>(this, this));
        }

        @Override
        public void onSuccess(XiangWenChannelIndexBean bean, boolean isFromCache) {
            List<BaseViewModel> list = new ArrayList<>();
            // Missing data or a missing complaint list yields an empty list that is still passed
            // on, so listeners hear back on every success.
            if (bean.data != null && bean.data.complaints != null) {
                for (Complaint complaint : bean.data.complaints) {
                    list.add(CommonViewModelConvertUtils.convert(complaint));
                }
            }
            notifyResultToListeners(bean, list, isFromCache);
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            // Only the message of the ResponseThrowable reaches loadFail.
            loadFail(e.getMessage());
        }
    }
}
