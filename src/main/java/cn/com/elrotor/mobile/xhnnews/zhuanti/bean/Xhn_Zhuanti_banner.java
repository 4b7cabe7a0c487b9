/*
 * One topic banner; the Gson names map the server's upper-case keys onto camel-case fields.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;

/**
 * 专题的轮播图
 */
@NotProguard
public class Xhn_Zhuanti_banner {
    @SerializedName("ADID")
    public String adId;
    @SerializedName("ADName")
    public String adName;
    @SerializedName("ImgUrl")
    public String imgUrl;
    @SerializedName("LinkUrl")
    public String linkUrl;
    @SerializedName("ADType")
    public String adType;
    @SerializedName("classid")
    public String classId;
    /**
     * An int reads as 0 when missing.
     */
    public int zt;
    /**
     * Boxed, so a missing value stays null rather than 0.
     */
    public Integer reply;
    public String tag;
}
