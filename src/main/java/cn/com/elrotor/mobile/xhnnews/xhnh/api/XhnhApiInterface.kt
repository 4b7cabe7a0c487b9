/*
 * Retrofit declarations for the single wxhnpush.php endpoint. Every call reaches the same path,
 * the action value in the parameter map chooses the operation, and the return type picks how the
 * reply is parsed.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface XhnhApiInterface {
    @GET("wxhnpush.php")
    fun getMedia(@QueryMap params: Map<String,String>): Observable<XhnhDetailBean>

    @GET("wxhnpush.php")
    fun getFollowTypes(@QueryMap params: Map<String,String>): Observable<XhnhFollowTypeBean>

    @GET("wxhnpush.php")
    fun getNews(@QueryMap params: Map<String,String>): Observable<XhnhBean>

    /**
     * 已在wxhnpush添加条目
     */
    @GET("wxhnpush.php")
    fun getFollowList(@QueryMap params: Map<String,String>): Observable<XhnhFollowBean>

    /**
     * 未在wxhnpush添加条目
     */
    @GET("wxhnpush.php")
    fun getNoFollowList(@QueryMap params: Map<String,String>): Observable<XhnhNoFollowBean>

    /**
     * Although it changes server state, this is sent as a GET, so its map goes out as query
     * parameters like the reads above.
     */
    @GET("wxhnpush.php")
    fun setStore(@QueryMap params: Map<String,String>): Observable<BaseBean>

    /**
     * FormUrlEncoded is required for FieldMap; without it Retrofit rejects the method.
     */
    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun postInfo(@FieldMap params:Map<String, String>): Observable<BaseBean>
}
