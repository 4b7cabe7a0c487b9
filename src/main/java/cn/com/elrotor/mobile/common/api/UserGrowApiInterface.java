/*
 * Declares the Retrofit calls of the user-growth service: unread messages, app configuration,
 * points, sign-in, scan-URL checks, promotion scans and a cloud-payment item. Every path has a
 * {version} segment filled from the first argument, and each call returns an RxJava Observable of
 * the parsed response bean. Reads are GET requests with query parameters, while the writes and the
 * item lookup are form-encoded POSTs whose fields travel in the request body.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.AppScanCheckResultData;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.api.beans.UnReadNumData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentItem;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserGrowApiInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path the base URL itself has.
     */
    @GET("/usergrow/api/{version}/message/unReadNum")
    Observable<UnReadNumData> getUnreadMessageNum(@Path("version") String version, @Query("appid") String appid, @Query("token") String token);

    /**
     * Without a leading slash this path is appended to the base URL's own path, unlike the
     * slash-prefixed paths here; both forms give the same URL only when the base URL has no path
     * of its own.
     */
    @GET("usergrow/api/{version}/config/appConfig")
    Observable<AppInfoBean> getAppConfig(@Path("version") String version, @QueryMap Map<String, String> options);

    @GET("/usergrow/api/{version}/points/pointsUser")
    Observable<PointsInfoResponseData> getPointsUserInfo(@Path("version") String version, @Query("oauth_token") String oauth_token, @Query("appid") String appid);

    @FormUrlEncoded
    @POST("/usergrow/api/{version}/points/")
    Observable<PointsResponseData> addPointsByRule(@Path("version") String version,
                                                   @Field("oauth_token") String oauth_token,
                                                   @Field("appid") String appid,
                                                   @Field("points_rule_id") String points_rule_id);

    @FormUrlEncoded
    @POST("/usergrow/api/{version}/apps/checkScanUrl")
    Observable<AppScanCheckResultData> checkAppScanUrl(@Path("version") String version,
                                                       @Field("appid") String appid,
                                                       @Field("url") String url);

    /**
     * Like getAppConfig, this path has no leading slash; the map supplies all form fields, and
     * none are added here.
     */
    @FormUrlEncoded
    @POST("usergrow/api/{version}/promote/scan")
    Observable<TuiGuangBean> submitPromoteScan(@Path("version") String version,
                                               @FieldMap Map<String, String> fields);

    @GET("/usergrow/api/{version}/points/appPointsInfo")
    Observable<AppPointsInfoResponseData> getAppPointsInfo(@Path("version") String version,
                                                           @Query("appid") String appid);

    @GET("/usergrow/api/{version}/points/sign")
    Observable<TodaySignResponseData> getTodaySignInfo(@Path("version") String version,
                                                       @Query("oauth_token") String oauth_token,
                                                       @Query("appid") String appid);

    /**
     * Although it fetches an item, it is sent as a form POST, so the token and item code travel in
     * the body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/usergrow/api/{version}/ceb/cloudPayment/item")
    Observable<CloudPaymentItem> getCloudPaymentItem(@Path("version") String version,
                                                     @Field("oauth_token") String oauth_token,
                                                     @Field("appid") String appid,
                                                     @Field("itemCode") String itemCode);


}
