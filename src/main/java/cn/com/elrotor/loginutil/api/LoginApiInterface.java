/*
 * Declares the account endpoints for Retrofit. Every path is relative, so it resolves against the
 * base address LoginApi passes in, and every call returns an RxJava Observable that sends nothing
 * until it is subscribed. The two reads are GETs with query maps, the avatar upload is multipart,
 * and every other call posts a URL-encoded form built from a field map.
 */
package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginOutPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserModifyNickNamePackage;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * The login API's requests.
 */
public interface LoginApiInterface {
    /**
     * LoginApi fills params from userParams, so uid and oauth_token end up in the URL.
     */
    @GET("user/info")
    Observable<UserInfoPackage> getUserInfo(@QueryMap Map<String, String> params);

    @Multipart
    @POST("user/avatar")
    Observable<UpdateAvatarBean> uploadAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/login")
    Observable<UserLoginPackage> login(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<UserLoginOutPackage> logout(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("sms/send")
    Observable<SMSCodePackage> getSmsCode(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/register")
    Observable<UserRegisterPackage> register(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/findpwd")
    Observable<UserFindPwdPackage> findPassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/modifypwd")
    Observable<UserModifyPwdPackage> modifyPassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/nickname")
    Observable<UserModifyNickNamePackage> modifyNickName(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/sociallogin")
    Observable<UserLoginPackage> socialLogin(@FieldMap Map<String, String> fields);

    /**
     * Like getUserInfo, a GET whose query holds the identity; the reply has the same type as
     * checkBindAccount's.
     */
    @GET("user/bindinfo")
    Observable<UserBindPackage> getBindInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/bind")
    Observable<BaseBean> bindAccount(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/checkbind")
    Observable<UserBindPackage> checkBindAccount(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("user/bindphone")
    Observable<UserLoginPackage> bindPhone(@FieldMap Map<String, String> fields);

    /**
     * Answers with the plain BaseBean, as bindAccount does; callers read its message.
     */
    @FormUrlEncoded
    @POST("user/logoff")
    Observable<BaseBean> logOff(@FieldMap Map<String, String> fields);
}
