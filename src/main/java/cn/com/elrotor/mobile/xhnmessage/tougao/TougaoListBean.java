/*
 * Holds the message-list response for Gson: the "data" array becomes Tougao entries, each
 * mirroring one message's JSON fields, and TougaoListModel copies these into item view models.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：消息对应的Model
 */
@NotProguard
public class TougaoListBean extends BaseBean {
    /**
     * The empty-list default only applies when the constructor runs. Gson can build an instance
     * without running field initializers, or set null for "data": null, so readers must null-check
     * it as TougaoListModel does.
     */
    @SerializedName("data")
    @Expose
    public List<Tougao> data = new ArrayList<>();

    /**
     * Leaves data as the empty list.
     */
    public TougaoListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public class Tougao {
        /**
         * 消息id
         */
        @SerializedName("messageId")
        public int messageId;

        /**
         * 消息类型id
         */
        @SerializedName("messageTypeId")
        public int messageTypeId;

        /**
         * 消息标签
         */
        @SerializedName("tagTypeId")
        public String tagTypeId;

        /**
         * 消息标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 消息图片url
         */
        @SerializedName("messagePic")
        public String messagePic;

        /**
         * 消息内容
         */
        @SerializedName("messageContent")
        public String messageContent;

        /**
         * 消息跳转页面数据
         */
        @SerializedName("appParam")
        public String appParam;

        /**
         * Passed through unchanged to TougaoViewModel.flag, where it is one of the fields that
         * decide item equality.
         */
        @SerializedName("flag")
        public String flag;

        /**
         * 消息类型
         */
        @SerializedName("messageTypeName")
        public String messageTypeName;

        /**
         * 0未读，1已读
         */
        @SerializedName("status")
        public String status;

        /**
         * 创建时间
         */
        @SerializedName("createTime")
        public Long createTime;

        /**
         * 跳转连接
         */
        @SerializedName("jumpUrl")
        public String jumpUrl;

    }
}
