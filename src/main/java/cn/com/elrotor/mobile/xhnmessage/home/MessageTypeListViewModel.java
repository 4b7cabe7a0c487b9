/*
 * Holds one read-status model for marking single messages read. When the list page closes, it asks
 * the shared unread-count singleton to load the count again.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.xhnmessage.home.utils.UpdateMessageTypeReadStatusModel;

/**
 * 消息列表共用的操作：把一条消息标为已读；离开列表时重新取未读消息数
 */
public class MessageTypeListViewModel {
    private final UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();

    public void setMessageRead(String messageId) {
        readStatusModel.markReadById(messageId);
    }

    public void onPageClosed() {
        UnReadNumInstance.getInstance().load();
    }
}
