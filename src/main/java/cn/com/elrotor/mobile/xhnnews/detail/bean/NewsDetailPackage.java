/*
 * Gson target for the news/getdetail and leader/getdetail responses. The article itself lives in
 * Data, and SerializedName maps server keys wherever the Java name differs. Related news,
 * comments, ad images and pushed news appear both on the package and inside Data, so readers must
 * check whichever level a given response fills. Loosely shaped parts such as comment, adimg,
 * pushlist, tuji, IMG, video and audio are kept as raw Gson trees, so their structure is not fixed
 * by this class.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻详情接口的返回。NewsDetailModel.saveNewsDetail 把它存成 News_detail；相关新闻、评论、广告图和
 * 推荐新闻在 data 中（新湖南版在包上）。
 */
@NotProguard
public class NewsDetailPackage extends BaseBean {
    /**
     * Null when the response has no data object, because Gson leaves missing fields at their
     * defaults.
     */
    public Data data;
    public List<Related> related;
    public JsonArray comment;
    public JsonArray adimg;
    public JsonArray pushlist;

    public NewsDetailPackage(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Data {
        @SerializedName("ID")
        public String id;
        @SerializedName("ClassID")
        public String classID;
        /**
         * Declared as int, so a non-numeric server value fails parsing of the whole response.
         */
        @SerializedName("ParentID")
        public int parentID;
        @SerializedName("ParentName")
        public String parentName;
        public String title;
        public String desc;
        public int flag;
        @SerializedName("ClassStore")
        public int classStore;
        public int isStore;
        @SerializedName("Source")
        public String source;
        public String share_desc;
        public String share_img;
        /**
         * 正文，Base64 编码
         */
        @SerializedName("Content")
        public String content;
        /**
         * 播报用的纯文本
         */
        public String content_text;
        @SerializedName("Editor")
        public String editor;
        @SerializedName("Author")
        public String author;
        /**
         * Declared as long so large timestamp values do not overflow.
         */
        @SerializedName("PublishTime")
        public long publishTime;
        @SerializedName("ClassCn")
        public String classCn;
        public String absContent;
        @SerializedName("Url")
        public String url;
        public String pic;
        @SerializedName("IsPic")
        public String isPic;
        public int zt;
        /**
         * A JsonElement because the value may be an object, an array or a primitive; the code that
         * reads it decides which.
         */
        public JsonElement video;
        public String replynumber;
        @SerializedName("Hits")
        public int hits;
        public int css_type;
        public int reply;
        /**
         * 图集的图片数，大于 0 时 tuji 存入图集表
         */
        public String tnum;
        public JsonArray tuji;
        /**
         * 正文中的图片，按 ref 替换到正文
         */
        @SerializedName("IMG")
        private JsonArray img;
        public JsonElement audio;
        public int support;
        public int isreply;
        public int issupport;
        public int isindex;
        /**
         * These are the same lists as on the package; which level holds them depends on the
         * response.
         */
        public List<Related> related;
        public JsonArray comment;
        public JsonArray adimg;
        public JsonArray pushlist;

        /**
         * Returns the raw array, or null when the response has no IMG key.
         */
        public JsonArray getIMG() {
            return img;
        }
    }

    /**
     * 相关新闻
     */
    @NotProguard
    public static class Related {
        @SerializedName("ID")
        public String id;
        public String tid;
        @SerializedName("IsAtlas")
        public int isAtlas;
        public String title;
        @SerializedName("Url")
        public String url;
        public String pic;
        @SerializedName("ClassID")
        public String classID;
        @SerializedName("ClassCn")
        public String classCn;
        public String absContent;
    }

    /**
     * 正文中的音频，ref 处换成播放按钮
     */
    @NotProguard
    public static class Audio {
        /**
         * Only title has a setter; ref and url can be read but not changed after parsing.
         */
        private String title;
        private String ref;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRef() {
            return ref;
        }

        public String getUrl() {
            return url;
        }
    }
}
