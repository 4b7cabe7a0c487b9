/*
 * One ad entry of the welcome data. Callers must parse width, height and direct themselves and
 * handle empty or non-numeric text.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 一条开屏广告；数字字段以文本下发。
 */
@NotProguard
public class WelcomeImage {
    public String iD;
    public String imageUrl;
    public String url;
    public String type;
    /**
     * 广告时长（秒）
     */
    public String direct;
    /**
     * 1是开屏，0是轮播
     */
    public String banner;
    public String width;
    public String height;
    public String tag;
    public WelcomeVideo video;
}
