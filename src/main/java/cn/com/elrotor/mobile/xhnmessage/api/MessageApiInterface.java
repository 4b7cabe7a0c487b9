/*
 * Retrofit declarations for the message endpoints of the usergrow service; each returns an RxJava
 * Observable that sends the request when subscribed. For marking messages read, version fills the
 * {version} path segment and the other arguments become query parameters. Retrofit leaves out any
 * query parameter whose value is null, so the ids an operate_type does not use can be passed as
 * null.
 */
package cn.com.elrotor.mobile.xhnmessage.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户消息的接口（usergrow 服务）：标记已读、一类消息的列表
 */
public interface MessageApiInterface {

    /**
     * @param operateType 1 全部已读，2 按消息 id，3 按消息类型
     */
    @PUT("usergrow/api/{version}/message/read")
    Observable<BaseBean> updateMessageReadStatus(@Path("version") String version,
                                                 @Query("appid") String appid,
                                                 @Query("token") String token,
                                                 @Query("operate_type") String operateType,
                                                 @Query("message_id") String messageId,
                                                 @Query("message_type_id") String messageTypeId,
                                                 @Query("tag_type_id") String tagTypeId);

    /**
     * page is an int sent as its decimal text, and the reply is parsed as a TougaoListBean.
     */
    @GET("usergrow/api/{version}/message/list")
    Observable<TougaoListBean> getMessageList(@Path("version") String version,
                                              @Query("appid") String appid,
                                              @Query("token") String token,
                                              @Query("message_type_id") String messageTypeId,
                                              @Query("page") int page);
}
