/*
 * Declares the Retrofit endpoints for news comments, with paths relative to the client's base URL.
 * Several comment/ operations have a wzcomment/ twin for external-site comments that takes the
 * same parameters. GET and DELETE calls put the map into the query string, while the form-encoded
 * POST and PUT calls send it as body fields. Methods return an RxJava Observable, except
 * uploadImage and postNewsCommentCall, which return a Call that the caller must execute or enqueue
 * itself.
 */
package cn.com.elrotor.mobile.xhnnews.comment.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.UploadImageBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnapiCommentApiInterface {
    /**
     * 上传图像
     */
    @Multipart
    @POST("upload2")
    fun uploadImage(@Part parts: List<MultipartBody.Part>): Call<UploadImageBean>

    //获取评论
    @GET("comment/{newsid}")
    fun getComments(@Path("newsid") newsid: String, @QueryMap map: Map<String, String>): Observable<CommentBean>

    //获取外站评论
    @GET("wzcomment/{newsid}")
    fun getWzComments(@Path("newsid") newsid: String, @QueryMap map: Map<String, String>): Observable<CommentBean>

    //获取回复
    @GET("comment/reply")
    fun getReplies(@QueryMap map: Map<String, String>): Observable<ReplyBean>

    //获取我的评论
    @GET("comment/my")
    fun getMyComments(@QueryMap map: Map<String, String>): Observable<MyCommentBean>

    //获取外站我的评论
    @GET("wzcomment/my")
    fun getMyWzComments(@QueryMap map: Map<String, String>): Observable<MyCommentBean>

    //删除自己的评论
    @DELETE("comment/{commentid}")
    fun deleteComment(@Path("commentid") commentid: String, @QueryMap map: Map<String, String>): Observable<BaseBean>

    //删除自己的评论
    @DELETE("wzcomment/{commentid}")
    fun deleteWzComment(@Path("commentid") commentid: String, @QueryMap map: Map<String, String>): Observable<BaseBean>

    //评论
    @FormUrlEncoded
    @POST("comment/save")
    fun saveComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    //回复
    @FormUrlEncoded
    @POST("comment/reply")
    fun replyComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    //评论
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    fun putComment(@Path("newsid") newsid: String, @FieldMap map: Map<String, String>): Observable<BaseBean>

    //点赞
    @FormUrlEncoded
    @PUT("wzcomment/comment_thumb")
    fun likeWzComment(@FieldMap map: Map<String, String>): Observable<BaseBean>

    //评论
    @FormUrlEncoded
    @POST("newscomment")
    fun postNewsComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    //评论
    @FormUrlEncoded
    @POST("newscomment")
    fun postNewsCommentCall(@FieldMap map: MutableMap<String, String>): Call<BaseBean>

    //回复
    @FormUrlEncoded
    @POST("news/reply")
    fun postNewsReply(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    //更新
    @FormUrlEncoded
    @PUT("comment/update")
    fun updateComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>
}
