/*
 * Holds one message's display data, copied field by field from TougaoListBean.Tougao by
 * TougaoListModel and read by TougaoIView. The @DatabaseField annotations mark each field for
 * ORMLite.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.j256.ormlite.field.DatabaseField;

import java.util.Objects;

/**
 * 文件描述：Tougao项ViewModel
 */
public class TougaoViewModel extends BaseViewModel {
    @DatabaseField
    public int messageId;
    @DatabaseField
    public int messageTypeId;
    @DatabaseField
    public String tagTypeId;
    @DatabaseField
    public String title;
    @DatabaseField
    public String messagePic;
    @DatabaseField
    public String messageContent;
    @DatabaseField
    public String appParam;
    @DatabaseField
    public String flag;
    @DatabaseField
    public String messageTypeName;
    /**
     * Holds "0" or "1" as sent by the server. TougaoIView sets it to "1" when an unread row is
     * tapped.
     */
    @DatabaseField
    public String status;
    /**
     * Holds text already formatted by DateUtil, not the raw millisecond timestamp.
     */
    @DatabaseField
    public String createTime;
    @DatabaseField
    public String jumpUrl;

    /**
     * Items are equal when flag, messageContent, messageId, jumpUrl and title match. Status,
     * createTime and the other fields are ignored, so read and unread copies of one message
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TougaoViewModel that = (TougaoViewModel) o;
        if (!Objects.equals(flag, that.flag)) return false;
        if (!Objects.equals(messageContent, that.messageContent)) return false;
        // messageId is an int, so Objects.equals compares the boxed values, and equal numbers
        // match.
        if (!Objects.equals(messageId, that.messageId)) return false;
        if (!Objects.equals(jumpUrl, that.jumpUrl)) return false;
        return Objects.equals(title, that.title);
    }

}
