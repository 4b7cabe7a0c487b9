/*
 * Declares the Retrofit GET calls of one news service, each returning an RxJava Observable that
 * issues the request when subscribed and emits the parsed bean. The paths have no leading slash,
 * so they resolve against the base URL the Retrofit instance was built with. All parameters, page
 * numbers included, are sent as strings.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNewsPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QxrmtApiInterface {

    @GET("news/getcate")
    Observable<SubColumnPackage> getSubColumns(@QueryMap Map<String, String> map);

    @GET("leader/getleadernews")
    Observable<NewsListBean> getLeaderNews(@Query("appid") String appid, @Query("leader_id") String leader_id, @Query("page") String page);

    /**
     * Same path as getAppMenuByType; this variant lets the caller choose every query parameter
     * through the map.
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> getAppMenuByParams(@QueryMap Map<String, String> map);

    @GET("push/getlist")
    Observable<NewsListBean> getPushList(@Query("appid") String appid, @Query("page") String page);

    @GET("topic/getList")
    Observable<NewsListBean> getTopicList(@Query("appid") String appid, @Query("classid") String classid, @Query("from") String from, @Query("page") String page);

    @GET("app/getmenu")
    Observable<DingyueListBean> getAppMenuByType(@Query("appid") String appid, @Query("type") String type);

    @GET("news/getlist")
    Observable<NewsListBean> getNewsList(@Query("appid") String appid, @Query("classid") String classid, @Query("page") String page, @Query("rtime") String rtime,@Query("from") String from);

    /**
     * A page (from 1) of the news to listen to.
     */
    @GET("news/getaudiolist")
    Observable<TodayNewsPackage> getAudioList(@Query("appid") String appid, @Query("page") String page);
}
