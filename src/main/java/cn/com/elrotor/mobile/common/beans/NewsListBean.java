/*
 * Gson bean of the news list answer. Data holds the list, the paging time, an optional head item
 * and a column menu. The nested types describe one item, one atlas picture, one menu entry and a
 * live status. NewsItem mixes fields annotated with SerializedName, whose json keys differ in
 * case, with fields named exactly as their keys. Its video and channel fields stay raw json, and
 * items can nest items of their own type in data and jumpdata.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻列表接口的返回。列表在 data.data 或 data.value 中（随接口而定），由 News_list.parseNewsList 转成
 * News_list。
 */
@NotProguard
public class NewsListBean extends BaseBean {
    public Data data;

    public NewsListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Data {
        public List<NewsItem> data;
        public List<NewsItem> value;
        /**
         * 本页最后一条的时间，取下一页时带上
         */
        public String lasttime;
        /**
         * 推荐视频页的头条
         */
        public NewsItem news;
        /**
         * 栏目菜单，存入 NewsMenu
         */
        public List<Menu> menu;
    }

    /**
     * 列表中的一条新闻
     */
    @NotProguard
    public static class NewsItem {
        /**
         * Gson matches names exactly, so these capitalized keys need SerializedName; the key for
         * tId is the lowercase tid.
         */
        @SerializedName("ID")
        public String iD;
        @SerializedName("DID")
        public String dID;
        @SerializedName("tid")
        public String tId;
        public String title;
        @SerializedName("ClassID")
        public String classID;
        @SerializedName("ClassCn")
        public String classCn;
        public String ClassIcon;
        public String absContent;
        /**
         * Parsed as a long, so the json value must be numeric.
         */
        @SerializedName("PublishTime")
        public long publishTime;
        public long pushtime;
        @SerializedName("IsPic")
        public String isPic;
        @SerializedName("IsAtlas")
        public String isAtlas;
        @SerializedName("IsBigPic")
        public String isBigPic;
        @SerializedName("BigPic")
        public String bigPic;
        public String pic;
        /**
         * 视频、音频、热榜等新闻的图片
         */
        public String ypic;
        @SerializedName("Url")
        public String url;
        public String show;
        public String flag;
        public String support;
        public String reply;
        public String replynumber;
        public int isreply;
        public String biaoqian;
        public String tnum;
        public List<Tuji> tuji;
        /**
         * Kept as a raw JsonElement, so any json shape, whether object, array or string, parses
         * without failing.
         */
        public JsonElement video;
        public JsonElement channel;
        public int showchannelname;
        public String uiimg;
        public int uitype;
        /**
         * 直播状态
         */
        public int zt;
        @SerializedName("Statusdirect")
        public String statusdirect;
        public int from;
        public String location;
        public String checker;
        /**
         * 人民网视频
         */
        public Witness mjz;
        public String title_tag;
        public String title_tag_color;
        public List<String> title_tag_bgcolor;
        public String ad_tag;
        public int ratio;
        public int isad;
        /**
         * Same type as the item, so an entry can carry a nested list or a jump target.
         */
        public List<NewsItem> data;
        public NewsItem jumpdata;
    }

    /**
     * 图集中的一张图
     */
    @NotProguard
    public static class Tuji {
        /**
         * Holds the image URL found under the json key ImagePic.
         */
        @SerializedName("ImagePic")
        public String imagePic;
    }

    /**
     * 栏目菜单项
     */
    @NotProguard
    public static class Menu {
        /**
         * No annotations are needed here: the field names match the capitalized json keys
         * directly.
         */
        public String ID;
        public String IsAtlas;
        public String Title;
        public String Url;
        public String ClassID;
        public String pic;
        public String toppic;
    }

    /**
     * 看电视直播的状态：1 预告，2 直播中，3 回顾
     */
    @NotProguard
    public static class WatchTvLive {
        public String livestatus;
    }
}
