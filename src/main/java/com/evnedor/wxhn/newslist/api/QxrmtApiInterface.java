/*
 * Declares Retrofit endpoints for store listings, leader news, recommended, topic and ordinary
 * news lists, plus two form-encoded writes. The list reads send appid and page as query parameters
 * and return NewsListBean. The writes take a caller-built map whose entries become the form body.
 */
package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.evnedor.wxhn.newslist.newslistfragment.model.beans.LocalPoiBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface QxrmtApiInterface {
    @GET("minsheng/storeList")
    Observable<LocalPoiBean> getStoreList(@Query("appId") String appId, @Query("serviceId") String serviceId, @Query("page") String page);

    /**
     * 领导新闻列表
     */
    @GET("leader/getleadernews")
    Observable<NewsListBean> getLeaderNews(@Query("appid") String appid, @Query("leader_id") String leaderid, @Query("page") String page);


    /**
     * 推荐列表
     */
    @GET("push/getlist")
    Observable<NewsListBean> getPushList(@Query("appid") String appid, @Query("page") String page);


    /**
     * 专题新闻列表
     */
    @GET("topic/getList")
    Observable<NewsListBean> getTopicList(@Query("appid") String appid, @Query("classid") String classid, @Query("from") String from, @Query("page") String page);

    /**
     * 新闻列表
     */
    @GET("news/getlist")
    Observable<NewsListBean> getNewsList(@Query("appid") String appid, @Query("classids") String classids, @Query("classid") String classid, @Query("page") String page, @Query("rtime") String rtime, @Query("from") String from);


    /**
     * The PUT body comes entirely from the map, so the caller chooses every field name and value;
     * FormUrlEncoded sends the entries as form fields.
     */
    @FormUrlEncoded
    @PUT("comment/newsupdate")
    Observable<BaseBean> putCommentUpdate(@FieldMap Map<String, String> param);


    /**
     * 上报视频播放次数
     */
    @FormUrlEncoded
    @POST("news/addvideohits")
    Observable<BaseBean> postVideoHits(@FieldMap Map<String, String> param);
}
