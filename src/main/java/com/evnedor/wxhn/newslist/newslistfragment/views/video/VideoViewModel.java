/*
 * Holds one video news item for list binding. Only isPlay is observable, so a bound view follows
 * its changes, while the other fields are plain public values set by whoever builds the item.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video;

import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.beans.VideoPackage;

/**
 * 视频新闻：标题、封面、栏目、发布时间和视频地址
 */
public class VideoViewModel extends BaseViewModel {
    public String id;
    public String title;
    public String pic;
    public String ClassID;
    public String ClassCn;
    public long publish_time;
    public VideoPackage videoPackage;
    public int IsAtlas;
    public String url;
    /**
     * 栏目图标
     */
    public String ClassIcon;
    /**
     * 点赞数
     */
    public String support;
    /**
     * 正在播放（推荐视频列表）
     */
    public ObservableBoolean isPlay = new ObservableBoolean();
    /**
     * 在推荐视频列表中
     */
    public boolean isRecommendedVideo;

    /**
     * Never returns null: a missing count becomes an empty string, so bound text shows nothing.
     */
    public String getZanCount() {
        return support == null ? "" : support;
    }
}
