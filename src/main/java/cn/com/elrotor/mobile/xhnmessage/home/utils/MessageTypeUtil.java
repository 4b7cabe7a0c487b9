/*
 * Holds one shared UpdateMessageTypeReadStatusModel for the whole process and forwards message
 * opening to MessageUtil. The static block registers the listener when the class first loads, so
 * every updateReadStatus call reports through that same listener, which only logs the outcome.
 */
package cn.com.elrotor.mobile.xhnmessage.home.utils;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class MessageTypeUtil {
    public static final String MESSAGE_TYPE_CODE = "5";

    private static UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();
    private static IBaseModelListener<BaseBean> readStatusListener = new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, BaseBean dataBean, PagingResult... pagingResults) {
            Log.e("UpdateMessagesRead", "Update message read status successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String errorMsg, PagingResult... pagingResult) {
            Log.e("UpdateMessagesRead", "Status:" + errorMsg);
        }
    };

    static {
        readStatusModel.register(readStatusListener);
    }

    /**
     * Each call reuses the shared model, so its request fields are overwritten with the latest
     * type id before the request is sent.
     */
    public static void updateReadStatus(String typeId) {
        readStatusModel.markReadByType(typeId);
    }

    public static void openMessage(String typeId, String infoId, String url) {
        MessageUtil.openMessage(typeId,"", infoId, url, false);
    }


}
