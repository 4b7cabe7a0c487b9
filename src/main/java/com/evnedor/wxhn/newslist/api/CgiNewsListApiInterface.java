/*
 * Declares the Retrofit endpoints that fetch news lists from the single script path wxhnpush.php,
 * plus one form post for news feedback. Each variant picks the list by class, id, user, channel or
 * robot flag. Every method returns an RxJava Observable of the parsed bean, and the caller passes
 * version and action on each call instead of having them fixed here.
 */
package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All paths resolve against the base URL of the Retrofit instance that creates this interface. The
 * methods differ only in which query or form keys they send alongside version and action.
 */
public interface CgiNewsListApiInterface {
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByClass(@Query("version") String version, @Query("action") String action, @Query("classid") String classid, @Query("page") String page);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByClassAndTime(@Query("version") String version, @Query("action") String action, @Query("classid") String classid, @Query("page") String page, @Query("rtime") String rtime, @Query("adviceid") String adviceid, @Query("from") String from);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListById(@Query("version") String version, @Query("action") String action, @Query("id") String id, @Query("page") String page);

    /**
     * The id goes out under the upper-case key ID, while getNewsListById sends lower-case id, so
     * the two methods put different parameter names in the URL.
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByIdAndTime(@Query("version") String version, @Query("action") String action, @Query("ID") String ID, @Query("page") String page, @Query("rtime") String rtime);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByUser(@Query("version") String version, @Query("action") String action, @Query("userid") String userid, @Query("page") String page);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByChannel(@Query("version") String version, @Query("action") String action, @Query("channelname") String channelname, @Query("page") String page, @Query("adviceid") String adviceid);

    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<BaseBean> postNewsFeedback(@Field("version") String version, @Field("action") String action, @Field("newsid") String newsid, @Field("feedtype") String feedtype, @Field("IsAtlas") String IsAtlas);

    /**
     * Unlike the other calls, the device udid travels as an HTTP header, while every other value
     * is form-encoded into the POST body.
     */
    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<NewsListBean> postNewsList(@Header("udid") String udid, @Field("version") String version, @Field("action") String action, @Field("classid") String classId, @Field("page") String page, @Field("adviceid") String adviceId, @Field("robot") String robot, @Field("readdid") String readdid);

    @GET("wxhnpush.php")
    Observable<NewsListBean> getRobotNewsList(@Query("version") String version, @Query("action") String action, @Query("classid") String classid, @Query("from") String from, @Query("robot") String robot);

}
