/*
 * Holds one 专题 topic as sent by the server: header fields, tags, per-tag news and banners. The
 * zhuanti field holds the database row made from it, and that row is what ZhuantiActivity renders.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 专题：头图、简介、轮播图和各栏目的新闻；zhuanti 是存入数据库后的表行
 */
@NotProguard
public class Xhn_Zhuanti extends BaseBean {
    public int id;
    public String title;
    public String picurl;
    public String descriptions;
    public String url;
    /**
     * Gson reads this field from the share_img key.
     */
    @SerializedName("share_img")
    public String shareImg;
    /**
     * 1：头部是视频
     */
    public int headType;
    /**
     * Kept as raw JSON, so its shape is left to whoever reads it.
     */
    public JsonElement video;
    /**
     * These three lists are null when their keys are absent, so the getters can return null.
     */
    private List<Xhn_Zhuanti_Tag> tag;
    private List<Xhn_Zhuanti_Data> data;
    private List<Xhn_Zhuanti_banner> banner;
    /**
     * Gson skips transient fields, so this stays null after parsing until the row is set.
     */
    public transient Zhuanti zhuanti;

    public Xhn_Zhuanti(BaseBean baseBean) {
        super(baseBean);
    }

    public List<Xhn_Zhuanti_Tag> getTag() {
        return tag;
    }

    public List<Xhn_Zhuanti_Data> getData() {
        return data;
    }

    public List<Xhn_Zhuanti_banner> getBanner() {
        return banner;
    }
}
