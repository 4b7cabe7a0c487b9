package com.evnedor.wxhn.newslist.newslistfragment.views.video;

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
}
