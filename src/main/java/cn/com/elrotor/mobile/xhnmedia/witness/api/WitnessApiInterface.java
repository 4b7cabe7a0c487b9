/*
 * Declares the Retrofit requests for the short-video lists, the channels and deletion, each
 * returning an RxJava Observable that WitnessApi subscribes to. The two GET calls put every map
 * entry into the query string of wxhnpush.php. The shortvideo calls are form-encoded POSTs that
 * send the map as body fields.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The short-video lists and the removal of one's own video: on the CGI API by action, on the cloud
 * platform beside the other shortvideo/* calls (WitnessDetailApiInterface).
 */
public interface WitnessApiInterface {
    /** The logged-in user's own videos by status (action get_mujizhe_manager). */
    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> getManagerVideoList(@QueryMap Map<String, String> params);

    /** One user's published videos (action get_mujizhe_user). */
    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> getUserVideoList(@QueryMap Map<String, String> params);

    /**
     * Both own-video reads in WitnessApi use this one request; getVideoListByStatus and
     * getManageVideoList differ only in the fields they put in the map.
     */
    @FormUrlEncoded
    @POST("shortvideo/getManageList")
    Observable<WitnessVideoListBean> getCloudManagerVideoList(@FieldMap Map<String, String> params);

    /**
     * Receives uid, order, page and cursor from WitnessApi.getPersonalVideoList on top of the base
     * fields.
     */
    @FormUrlEncoded
    @POST("shortvideo/getUserList")
    Observable<WitnessVideoListBean> getCloudUserVideoList(@FieldMap Map<String, String> params);

    /** A channel's (column's) videos by order, or a tab's, or a topic's. */
    @FormUrlEncoded
    @POST("shortvideo/getList")
    Observable<WitnessVideoListBean> getCloudVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/search")
    Observable<WitnessVideoListBean> searchCloudVideoList(@FieldMap Map<String, String> params);

    /**
     * Takes only the base parameters from getVersionParams, with no paging fields.
     */
    @FormUrlEncoded
    @POST("shortvideo/getChannels")
    Observable<ChannelListBean> getCloudChannels(@FieldMap Map<String, String> params);

    /**
     * The response is a bare BaseBean with no list.
     */
    @FormUrlEncoded
    @POST("shortvideo/delete")
    Observable<BaseBean> deleteCloudVideo(@FieldMap Map<String, String> params);
}
