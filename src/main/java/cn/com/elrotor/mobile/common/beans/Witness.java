/*
 * Serializable view model of one short video post, with author, text, media links, location and
 * counts. Its strings default to empty or "0", so they are non-null at start. Its helpers derive
 * display values: the vip flag, whether a location shows, the local like state by id and a
 * formatted like count.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 一条“我在现场”短视频（新闻列表中为 mjz 字段）。
 */
@NotProguard
public class Witness extends BaseViewModel implements Serializable {
    private static final long serialVersionUID = -6815239307752139024L;
    public String id = "";
    /**
     * -1：已删除
     */
    public int status;
    public String userid = "";
    public String username = "";
    public String avator = "";
    /**
     * 1：认证用户
     */
    public int vip;
    public String title = "";
    public String content = "";
    /**
     * 封面
     */
    public String picture = "";
    /**
     * 视频地址
     */
    public String video = "";
    /**
     * 分享页地址
     */
    public String url = "";
    public String location = "";
    /**
     * 点赞数
     */
    public String upvote = "0";
    /**
     * 评论数
     */
    public String comment = "0";
    /**
     * 从新闻列表打开，不进入个人主页
     */
    public boolean isFromNewsList;

    /**
     * Only exactly 1 counts as vip.
     */
    public boolean isVip() {
        return vip == 1;
    }

    public boolean isShowLocation() {
        return !TextUtils.isEmpty(location);
    }

    /**
     * 本机是否点过赞
     */
    public boolean isZan() {
        return SharedPreferencesTools.isWitnessZan(id);
    }

    public String getZanCount() {
        // upvote must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException on empty or non-numeric text.
        return CommonTools.formatCount(Integer.parseInt(upvote));
    }
}
