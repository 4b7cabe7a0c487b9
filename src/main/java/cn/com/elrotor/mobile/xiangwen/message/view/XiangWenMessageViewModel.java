/*
 * Holds the data for one XiangWenMessageView row. tagTypeId is the value a click passes to
 * openMessageTag.
 */
package cn.com.elrotor.mobile.xiangwen.message.view;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 湘问消息的一个分类（官方回复、我的诉求、互动消息、我的关注）和它的未读数
 */
@NotProguard
public class XiangWenMessageViewModel extends BaseViewModel {
    public String tagTypeId;
    public String tagTypeName;
    public int unReadNum;
}
