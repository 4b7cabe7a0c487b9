/*
 * Holds one page of recommended-video results: an optional header article with its view model,
 * plus the item view models shown below it.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import java.util.ArrayList;
import java.util.List;

public class RecommendedVideoData extends BaseViewModel {
    public List<BaseViewModel> items = new ArrayList<>();
    public News_list news;
    public BaseViewModel newsViewModel;

}
