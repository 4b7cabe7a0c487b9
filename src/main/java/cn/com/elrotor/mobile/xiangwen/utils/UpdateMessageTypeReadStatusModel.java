/*
 * Sends a request that updates the read status of messages and forwards the raw reply to
 * registered listeners, or its error message through loadFail. updateReadStatus fills the request
 * fields and then calls load, which reads them, so the request always carries whatever the last
 * call set.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xiangwen.api.MessageApiInterface;

public class UpdateMessageTypeReadStatusModel extends MvvmBaseModel<BaseBean, BaseBean> {

    /**
     * These request parameters are shared between updateReadStatus and load; calling load on its
     * own sends whatever values were left by the last call, or nulls before any call.
     */
    private String tagTypeId;
    private String operateType;
    private String messageId;
    private String messageTypeId;

    public UpdateMessageTypeReadStatusModel() {
        super(false, null, null);
    }

    public void updateReadStatus(String tagTypeId) {
        // Type "4" with no message id and no message type id marks a tag type by its id; these
        // fields are reset on every call so no values linger from an earlier request.
        operateType = "4";
        messageId = null;
        messageTypeId = null;
        this.tagTypeId = tagTypeId;
        load();
    }

    @Override
    public void onSuccess(BaseBean bean, boolean fromCache) {
        // The bean is passed both as the raw data and as the result, since no conversion is done.
        notifyResultToListeners(bean, bean, fromCache);
    }

    @Override
    public void onFailure(ResponseThrowable throwable) {
        loadFail(throwable.getMessage());
    }

    @Override
    public void load() {
        TuiGuangApi.createService(MessageApiInterface.class)
                .updateMessageRead("v2",
                        BaseApplication.sAppId,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        operateType, messageId, messageTypeId, tagTypeId)
                .subscribe(new BaseObserver<>(this, this));

    }
}
