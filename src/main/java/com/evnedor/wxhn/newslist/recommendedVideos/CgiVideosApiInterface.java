/*
 * Declares two Retrofit GET endpoints that each return a NewsListBean as an RxJava Observable;
 * every argument becomes a query parameter, Retrofit leaves out any parameter whose value is null,
 * and the push request sends the city site id under the adviceid name.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CgiVideosApiInterface {
    /**
     * 获取视频列表
     */
    @GET("news/getvideolistnew")
    Observable<NewsListBean> getVideoList(
            @Query("appid") String appid,
            @Query("tid") String tid,
            @Query("page") String page
    );

    /**
     * 获取push的文章列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getPushNewsList(
            @Query("version") String version,
            @Query("action") String action,
            @Query("id") String id,
            @Query("page") String page,
            @Query("rtime") String rtime,
            @Query("adviceid") String citySiteid,
            @Query("from") String from
    );
}
