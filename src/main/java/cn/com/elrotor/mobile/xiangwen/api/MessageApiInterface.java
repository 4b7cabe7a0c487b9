/*
 * Declares one Retrofit PUT that marks a message as read. version fills the {version} path
 * segment, and each other argument becomes a query parameter. The request runs only when the
 * returned Observable is subscribed.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApiInterface {

    /**
     * 更新未读消息
     * @param version 版本号
     * @param appid 应用id
     * @param operateType 消息处理类型
     * @return 返回结果
     */
    @PUT("usergrow/api/{version}/message/read")
    Observable<BaseBean> updateMessageRead(
            @Path("version") String version,
            @Query("appid") String appid,
            @Query("token") String token,
            @Query("operate_type") String operateType,
            @Query("message_id") String messageId,
            @Query("message_type_id") String messageTypeId,
            @Query("tag_type_id") String tagTypeId);
}
