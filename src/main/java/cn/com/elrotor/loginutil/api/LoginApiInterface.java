package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.UpdateAvatarBean;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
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
    @GET("user/info")
    Observable<UserInfoPackage> getUserInfo(@QueryMap Map<String, String> params);

    @Multipart
    @POST("user/avatar")
    Observable<UpdateAvatarBean> uploadAvatar(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
