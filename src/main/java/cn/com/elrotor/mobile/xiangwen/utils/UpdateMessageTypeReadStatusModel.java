package cn.com.elrotor.mobile.xiangwen.utils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xiangwen.api.MessageApiInterface;

/**
 * Sends one read-status update to the server; both input and output are the plain base bean.
 */
public class UpdateMessageTypeReadStatusModel extends MvvmBaseModel<BaseBean, BaseBean> {

    private String messageId;
    private String readStatusType;
    private String sourceId;
    private String extraId;

    public UpdateMessageTypeReadStatusModel() {
        super(false, null, null);
    }

    public void updateReadStatus(String messageId) {
        // Type "4" with no source id and no extra id marks a single message by its id; these
        // fields are reset on every call so no values linger from an earlier request.
        readStatusType = "4";
        sourceId = null;
        extraId = null;
        this.messageId = messageId;
        load();
    }

    @Override
    public void onSuccess(BaseBean bean, boolean fromCache) {
        // The bean is passed as both the raw data and the result, since there is nothing to
        // convert.
        notifyResultToListeners(bean, bean, fromCache);
    }

    @Override
    public void onFailure(ResponseThrowable throwable) {
        loadFail(throwable.getMessage());
    }

    @Override
    public void load() {
        // Always calls API version "v2", with the app id and the current user token read at
        // request time.
        TuiGuangApi.createService(MessageApiInterface.class)
                .updateMessageRead("v2",
                        BaseApplication.sAppId,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        readStatusType, sourceId, extraId, messageId)
                .subscribe(new BaseObserver<>(this, this));

    }
}
