/*
 * Sends a read-status update request, choosing its scope by which mark method is called. Each mark
 * method writes all four request fields, clearing the ones it does not use, and then calls load,
 * which copies those fields into the request. Results are handled in onSuccess and onFailure and
 * passed on to registered listeners.
 */
package cn.com.elrotor.mobile.xhnmessage.home.utils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;

/**
 * 标记消息已读（全部、按id或按类型）
 */
public class UpdateMessageTypeReadStatusModel extends MvvmBaseModel<BaseBean, BaseBean> {
    /**
     * Operation code sent with the request: "1" from markAllRead, "2" from markReadById, "3" from
     * markReadByType.
     */
    private String operateType;
    private String messageId;
    private String messageTypeId;
    private String tagTypeId;

    public UpdateMessageTypeReadStatusModel() {
        super(false, null, null);
    }

    public void markAllRead() {
        operateType = "1";
        messageId = null;
        messageTypeId = null;
        tagTypeId = null;
        load();
    }

    public void markReadById(String id) {
        operateType = "2";
        messageId = id;
        messageTypeId = null;
        tagTypeId = null;
        load();
    }

    public void markReadByType(String type) {
        operateType = "3";
        // The type goes into messageTypeId and messageId is cleared, the reverse of markReadById;
        // keep this mapping matched to the request parameters.
        messageId = null;
        messageTypeId = type;
        tagTypeId = null;
        load();
    }

    @Override
    public void onSuccess(BaseBean result, boolean isFromCache) {
        // No conversion is needed here, so the same bean is passed as both the raw data and the
        // result.
        notifyResultToListeners(result, result, isFromCache);
    }

    @Override
    public void load() {
        // Besides the four fields, the request carries the fixed "v2", the app id and the stored
        // oauth_token, which is read anew on each call.
        TuiGuangApi.createService(MessageApiInterface.class).updateMessageReadStatus("v2", BaseApplication.sAppId,
                SharedPreferencesTools.getUserInfo("oauth_token"), operateType, messageId, messageTypeId, tagTypeId)
                .subscribe(new BaseObserver<BaseBean>(this, this) );
    }

    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        loadFail(responseThrowable.getMessage());
    }
}
