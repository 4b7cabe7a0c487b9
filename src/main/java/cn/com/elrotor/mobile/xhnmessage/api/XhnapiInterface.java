/*
 * Retrofit declarations for two paged lists from the xhnapi endpoints. Each takes page, deviceid,
 * time and hash as strings and returns an RxJava Observable of the parsed list.
 */
package cn.com.elrotor.mobile.xhnmessage.api;

import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListBean;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 消息中心的 xhnapi 接口：回复了我的评论、赞了我的评论，按设备分页
 */
public interface XhnapiInterface {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path.
     */
    @GET("comment/myreply")
    Observable<CommentReplyListBean> getCommentReplyList(@Query("page") String page, @Query("deviceid") String deviceid,
                                                         @Query("time") String time, @Query("hash") String hash);

    @GET("comment/mysupport")
    Observable<MySupportListBean> getMySupportList(@Query("page") String page, @Query("deviceid") String deviceid,
                                                   @Query("time") String time, @Query("hash") String hash);
}
