/*
 * Loads one page of messages of a given type and converts them for the list. load() requests the
 * page for messageType and the inherited pageNumber, passing this model to the observer. Results
 * arrive in onSuccess or onFailure. onSuccess maps each Tougao to a TougaoViewModel and passes the
 * list, the raw bean and the cache flag to notifyResultToListeners. onFailure forwards only the
 * error message to loadFail.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：TougaoListModel
 */
public class TougaoListModel extends MvvmBaseModel<TougaoListBean, List<BaseViewModel>> {
    /**
     * The default "4" survives only with the no-argument constructor; the other constructor
     * overwrites it, even with null.
     */
    private String messageType = "4";

    public TougaoListModel() {
        // Both constructors pass the same base arguments, so they differ only in messageType.
        super(true, null, null, 1);
    }

    public TougaoListModel(String messageTypeId) {
        super(true, null, null, 1);
        this.messageType = messageTypeId;
    }

    @Override
    public void onSuccess(TougaoListBean bean, boolean isFromCache) {
        // Starts empty so that a null bean or null data still notifies listeners, with an empty
        // list.
        ArrayList<BaseViewModel> itemViewModels = new ArrayList<BaseViewModel>();
        if (bean != null) {
            List<TougaoListBean.Tougao> tougaoList = bean.data;
            if (tougaoList != null) {
                for (TougaoListBean.Tougao dataBean : tougaoList) {
                    TougaoViewModel itemViewModel = new TougaoViewModel();
                    itemViewModel.messageId = dataBean.messageId;
                    itemViewModel.messageTypeId = dataBean.messageTypeId;
                    itemViewModel.tagTypeId = dataBean.tagTypeId;
                    // dataBean.createTime为毫秒，转换为秒后格式化
                    if (dataBean.createTime != null) {
                        // Integer division drops the milliseconds, e.g. 5999 becomes 5. A null
                        // createTime leaves the item's text null.
                        itemViewModel.createTime = DateUtil.formatDateTime(dataBean.createTime/1000) ;
                    }
                    itemViewModel.appParam = dataBean.appParam;
                    itemViewModel.flag = dataBean.flag;
                    itemViewModel.messageContent = dataBean.messageContent;
                    itemViewModel.status = dataBean.status;
                    itemViewModel.messagePic = dataBean.messagePic;
                    itemViewModel.title = dataBean.title;
                    itemViewModel.messageTypeName =dataBean.messageTypeName;
                    itemViewModel.jumpUrl = dataBean.jumpUrl;
                    // Items keep the order of the server's data array.
                    itemViewModels.add(
                            itemViewModel
                    );
                }
            }
        }
        notifyResultToListeners(bean, itemViewModels, isFromCache);
    }

    /**
     * The request sends "v2", the app id, the stored "oauth_token", messageType and pageNumber, so
     * the page fetched depends on pageNumber at call time.
     */
    @SuppressLint("CheckResult")
    @Override
    public void load() {
        //调用retrofit api
        TuiGuangApi.createService(MessageApiInterface.class)
                .getMessageList("v2", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("oauth_token"), messageType, pageNumber)
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only the message text reaches loadFail; the exception object itself is not passed on.
        loadFail(e.getMessage());
    }

}
