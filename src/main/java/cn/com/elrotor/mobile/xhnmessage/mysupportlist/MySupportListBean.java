/*
 * Gson mapping for the support list response. The top-level data object holds a total and, under
 * its own data key, the array of entries. Each entry is read field by field by MySupportListModel.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class MySupportListBean extends BaseBean {

    public MySupportListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * A non-static inner class, so every instance is tied to an enclosing MySupportListBean.
     */
    public class Data {
        @Expose
        @SerializedName("total")
        public Integer total;

        @Expose
        @SerializedName("data")
        public List<Support> supports = null;

    }

    public class Support {
        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("uid")
        public Integer uid;

        @Expose
        @SerializedName("username")
        public String username;

        @Expose
        @SerializedName("avatar")
        public String avatar;

        /**
         * An integer time value that MySupportListModel formats with DateUtil.formatDateTime.
         */
        @Expose
        @SerializedName("addtime")
        public Integer addTime;

        @Expose
        @SerializedName("author")
        public String author;

        @Expose
        @SerializedName("newsid")
        public Integer newsId;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("comment_id")
        public String commentId;

        /**
         * The JSON key is capitalised, unlike the other keys.
         */
        @Expose
        @SerializedName("IsAtlas")
        public String isAtlas;

    }
}
