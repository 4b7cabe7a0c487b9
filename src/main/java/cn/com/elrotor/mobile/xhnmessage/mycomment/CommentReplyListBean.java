/*
 * Gson-mapped response for the comment reply list. The top-level "data" object carries a total
 * count and a "data" array, and each entry of that array becomes a Support holding the replying
 * user, the related news item, and both the comment text and the reply text.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class CommentReplyListBean extends BaseBean {

    public CommentReplyListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("data")
        @Expose
        public List<Support> supports = null;

    }

    public class Support {

        @SerializedName("uid")
        @Expose
        public Integer userId;
        @SerializedName("username")
        @Expose
        public String username;
        @SerializedName("avatar")
        @Expose
        public String avatar;
        /**
         * Arrives as an integer; CommentReplyListModel turns it into display text with
         * DateUtil.formatDateTime.
         */
        @SerializedName("addtime")
        @Expose
        public Integer addTime;
        @SerializedName("id")
        @Expose
        public String supportId;
        @SerializedName("author")
        @Expose
        public String author;
        @SerializedName("cid")
        @Expose
        public String commentId;
        @SerializedName("newsid")
        @Expose
        public String newsId;
        @SerializedName("content")
        @Expose
        public String content;
        /**
         * When this text contains the author name followed by a full-width colon,
         * CommentReplyListModel removes that prefix.
         */
        @SerializedName("reply_content")
        @Expose
        public String replyContent;
        @SerializedName("IsAtlas")
        @Expose
        public String isAtlas;

    }

    @SerializedName("data")
    @Expose
    public Data data;

}
