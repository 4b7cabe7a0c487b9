/*
 * Gson data model for a channel home response. The status fields come from BaseBean, and the
 * payload nests a Data object that holds a menu list and three Item sections. Each Item carries an
 * id, titles, a picture and a list of news items. Every field is marked @Expose, so it is still
 * read when Gson is set to skip unannotated fields.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class XiangwenChannelCgiHomeBean extends BaseBean {

    /**
     * Copies only the status code, error id and message from another bean, so rtime, desc and data
     * stay null.
     */
    public XiangwenChannelCgiHomeBean(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
    public XiangwenChannelCgiHomeBean(int statecode, int errorID, String errorMSG) {
        super(statecode, errorID, errorMSG);
    }

    @Expose
    @SerializedName("rtime")
    public Integer rtime;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("data")
    public Data data;
    @NotProguard
    public class Data {

        @Expose
        @SerializedName("menu")
        public List<NewsListBean.Menu> menu;
        @Expose
        @SerializedName("lunbotu")
        public Item lunbotu;
        @Expose
        @SerializedName("toutiao")
        public Item toutiao;
        @Expose
        @SerializedName("shipin")
        public Item shipin;

    }
    @NotProguard
    public static class Item {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        /**
         * Stays null until Gson finds a "value" array in the JSON.
         */
        @Expose
        @SerializedName("value")
        public List<NewsListBean.NewsItem> value = null;
        /**
         * Bound to the capitalised "Title" key, which is separate from the lowercase "title" field
         * above because JSON keys are case-sensitive.
         */
        @Expose
        @SerializedName("Title")
        public String Title;
        @Expose
        @SerializedName("pic")
        public String pic;

    }
}
