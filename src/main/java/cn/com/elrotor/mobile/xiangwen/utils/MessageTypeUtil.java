package cn.com.elrotor.mobile.xiangwen.utils;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 关于读取消息中对象类型的工具类
 */
public class MessageTypeUtil {
    /**
     * One shared listener that only logs, at error level, for both success and failure.
     */
    private static IBaseModelListener<BaseBean> listener = new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(MvvmBaseModel model, BaseBean data, PagingResult... pagingResult) {
            Log.e("UpdateMessagesRead","Update message read status successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String msg, PagingResult... pagingResult) {
            Log.e("UpdateMessagesRead","Status:" + msg);
        }
    };
    /**
     * One static model shared by every caller; it is registered once when the class loads.
     */
    private static UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();
    static {
        readStatusModel.register(listener);
    }

    /**
     * 标记消息为已读
     */
    public static void markAsRead(String tagTypeId) {
        // Each call replaces the shared model's tag type id, so two calls close together both send
        // requests, but they share that one field.
        readStatusModel.updateReadStatus(tagTypeId);
    }
}
