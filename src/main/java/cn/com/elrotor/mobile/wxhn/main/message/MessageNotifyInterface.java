package cn.com.elrotor.mobile.wxhn.main.message;

import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 消息弹窗的接口（usergrow 服务）
 */
public interface MessageNotifyInterface {

    /**
     * 登录用户待弹窗提示的消息
     *
     * @param version 版本号
     * @param token   用户 oauth_token
     */
    @GET("usergrow/api/{version}/message/dialog")
    Observable<MessageDialogInfo> getMessageDialogInfo(@Path("version") String version,
                                                       @Query("token") String token);
}
