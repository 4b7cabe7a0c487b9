/*
 * Declares the Retrofit endpoints used by WitnessDetailApi. The comment and mujizhe calls serve
 * the Xhnapi branch, and the shortvideo POST calls serve the cloud branch. Form calls send the map
 * as body fields, GET calls send it as query parameters, and {newsid} is filled from the path
 * argument. @JvmSuppressWildcards keeps each parameter as Map<String, String> in the Java
 * signature.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnapiWitnessDetailApiInterface {

    /**
     * A PUT on the comment path, called by praiseComment, with cid in the body.
     */
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    fun updateComment(@Path("newsid") newsid: String, @FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>


    @FormUrlEncoded
    @POST("mujizhe")
    fun postWitness(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("mujizhe/reply")
    fun replyWitness(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>

    @GET("comment/{newsid}")
    fun fetchComments(@Path("newsid") newsid: String, @QueryMap map: @JvmSuppressWildcards Map<String, String>): Observable<WitnessCommentPackage>

    @GET("comment/reply")
    fun fetchReplies(@QueryMap map: @JvmSuppressWildcards Map<String, String>): Observable<WitnessReplyPackage>

    // 短视频评论
    @FormUrlEncoded
    @POST("shortvideo/addComment")
    fun addComment(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>

    /**
     * This POST returns the same WitnessCommentPackage type as the GET fetchComments, so both
     * backends share one response type.
     */
    @FormUrlEncoded
    @POST("shortvideo/getCommentList")
    fun getCommentList(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<WitnessCommentPackage>

    @FormUrlEncoded
    @POST("shortvideo/addReply")
    fun addReply(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("shortvideo/getReplyList")
    fun getReplyList(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<WitnessReplyPackage>

    @FormUrlEncoded
    @POST("shortvideo/commentUp")
    fun upComment(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>
}
