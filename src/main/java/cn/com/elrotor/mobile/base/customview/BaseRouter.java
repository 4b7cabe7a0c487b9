/*
 * Plain holder of what a list item carries for the screen it opens on tap. Every field is public
 * and mutable, and unset fields keep Java's defaults of 0, false or null.
 */
package cn.com.elrotor.mobile.base.customview;

/**
 * 列表项点击后的跳转信息，由 IntentUtil 按 isAtlas 选择页面。
 */
public class BaseRouter {
    public int isAtlas;
    public String newsId;
    public String title;
    public String classId;
    public String classCn;
    /**
     * 所在栏目 id
     */
    public int columnId;
    public String url;
    public String smallPicUrl;
    public String absContent;
    public int IsBigPic;
    public String BigPic;
    /**
     * 直播状态
     */
    public int zt;
    public int flag;
    public int from;
    public long publishTime;
    /**
     * 栏目头图
     */
    public String toppic;
    /**
     * 视频（isAtlas 21）的 Witness json
     */
    public String witnessJson;
    public String didForAiRefresh;
    /**
     * 是否是问政
     */
    public boolean isWZ;
    public boolean isOpenPl;
}
