/*
 * Declares three Retrofit endpoints: a push query built wholly from a map, a form PUT that likes a
 * news item with its id in the path, and a topic news list keyed by class id in the path with
 * device, time and hash query values.
 */
package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XhnapiInterface {

    @GET("wxhnpush.php")
    Observable<BaseBean> getWxhnPush(@QueryMap Map<String, String> config);


    @FormUrlEncoded
    @PUT("newszan/{newsid}")
    Observable<BaseBean> putNewsZan(@Path("newsid") String newsid,@FieldMap Map<String, String> param);

    @GET("huati/news/{classId}")
    Observable<NewsListBean> getHuatiNews(@Path("classId") String classId, @Query("page") String pageNo, @Query("deviceid") String deviceid, @Query("time") String time, @Query("hash") String hash);

}
