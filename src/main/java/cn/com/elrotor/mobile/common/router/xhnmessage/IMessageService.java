/*
 * ARouter-provided contract for message unread counts: clearing them, refreshing them, and binding
 * the regular and system counts to two TextViews.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageService extends IProvider {

    // 清空常规消息，和系统消息
    void clearUnread();

    // 刷新消息未读数
    void refreshUnread();

    // 显示常规未读消息，系统未读消息
    void bindMessageViews(Context context, TextView tvUnread, TextView tvSysUnread);
}
