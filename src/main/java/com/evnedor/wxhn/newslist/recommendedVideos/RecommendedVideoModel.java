/*
 * Loads pages of recommended videos for one news id and turns each response into a single
 * RecommendedVideoData. load picks one of two backends by the application's sIsXinhunan flag and
 * subscribes a BaseObserver that reports back to this model; onSuccess or onFailure then hand the
 * outcome to the base model's listeners. The lasttime value from a refresh response is kept and
 * sent with later page requests to the push endpoint.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendedVideoModel extends MvvmBaseModel<NewsListBean, List<RecommendedVideoData>> {
    /**
     * Defaults are empty strings so the no-argument constructor leaves every field non-null.
     */
    private String classId = "";
    private String newsId = "";
    private String lastTime = "";
    private String from = "";

    public RecommendedVideoModel () {
        super(true, null, null, new int[]{0});
    }
    public RecommendedVideoModel (String classId, String newsId) {
        super(true, null, null, new int[]{0});
        this.classId = classId;
        this.newsId = newsId;
    }
    public RecommendedVideoModel (String classId, String newsId, String from) {
        super(true, null, null, new int[]{0});
        this.classId = classId;
        this.newsId = newsId;
        this.from = from;
    }

    @Override
    public void onSuccess(NewsListBean responseBody, boolean isHistory) {
        // lastTime is replaced only on a refresh, so later pages keep the cursor taken from the
        // first page of the current run.
        if (isRefresh()) {
            lastTime = responseBody.data.lasttime;
        }
        List<RecommendedVideoData> recommendedVideoData = new ArrayList<>();
        RecommendedVideoData result = new RecommendedVideoData();

        // A response without a header article leaves news and newsViewModel null in the result.
        if (responseBody.data.news != null) {
            News_list news = new News_list();
            result.news = News_list.parseNewsItem(news, responseBody.data.news, classId, false);
            result.newsViewModel = NewsListConverterUtil.toViewModel(result.news, classId);
        }
        result.items = NewsListConverterUtil.toViewModelList(News_list.parseNewsList(responseBody.data.value, classId, false), classId);
        // Listeners always receive a list of exactly one element, however many items the page
        // holds.
        recommendedVideoData.add(result);
        notifyResultToListeners(responseBody, recommendedVideoData, isHistory);
    }

    /**
     * 加载第一页，第二页...
     */
    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            String citySiteid = ChangeCityColumnLiveData.getCitySiteId();
            // The push endpoint gets the raw pageNumber and the video-list endpoint gets
            // pageNumber + 1, so with pageNumber 0 the first sends "0" and the second "1". rtime
            // is null on a refresh or before any lasttime is stored, and Retrofit then omits it.
            CgiApi.createService(CgiVideosApiInterface.class)
                    .getPushNewsList(
                            CgiApi.appVersion,
                            "get_video_list",
                            newsId,
                            String.valueOf(this.pageNumber),
                            TextUtils.isEmpty(lastTime) || isRefresh() ? null : lastTime,
                            citySiteid,
                            "0"
                    ).subscribe(new BaseObserver<>(this, this));
        } else {
            ApixhncloudApi.createService(CgiVideosApiInterface.class)
                    .getVideoList(
                            BaseApplication.sAppId,
                            newsId,
                            String.valueOf(this.pageNumber + 1)
                            ).subscribe(new BaseObserver<>(this, this));
        }
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
