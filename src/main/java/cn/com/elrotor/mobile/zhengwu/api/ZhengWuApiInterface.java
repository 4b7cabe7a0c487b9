/*
 * Retrofit declarations of this module's endpoints, given as paths relative to the base URL of the
 * Retrofit instance behind ApixhncloudApi.createService. The GET methods send every parameter as a
 * query string from the map and return RxJava Observables, which ZhengWuApi subscribes. The two
 * form POSTs and the multipart upload return Call objects, which ZhengWuApi executes
 * synchronously.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ZhengWuApiInterface {

    /**
     * Same path as getWzTypes but parsed into WenZhengTypePackage; getWzTypes differs only by
     * sending all_switch=1 and by its result type.
     */
    @GET("wz/gettypelists")
    Observable<WenZhengTypePackage> getWenZhengTypes(@QueryMap Map<String, String> parammap);

    @GET("wz/getindexlists")
    Observable<WZPackage> getWzIndexList(@QueryMap Map<String, String> parammap);

    @GET("wz/getwzlists")
    Observable<WZPackage> getWzList(@QueryMap Map<String, String> parammap);

    @GET("wz/gettypelists")
    Observable<WZTypePackage> getWzTypes(@QueryMap Map<String, String> parammap);

    /**
     * The id travels in the query map as "id".
     */
    @GET("wzcomment/get_wz_info")
    Observable<WZDetailBean> getWzInfo(@QueryMap Map<String, String> parammap);

    @GET("news/getcate")
    Observable<SubColumnPackage> getSubColumns(@QueryMap Map<String, String> map);

    @GET("zhengwu/getservice")
    Observable<ServicePackage> getZhengwuService(@QueryMap Map<String, String> parammap);

    @GET("minsheng/getservice")
    Observable<ServicePackage> getMinshengService(@QueryMap Map<String, String> parammap);

    @GET("service/getlist")
    Observable<WZServicePackage> getServiceList(@QueryMap Map<String, String> parammap);

    @GET("gov/getlist")
    Observable<DeptListPackage> getDeptList(@QueryMap Map<String, String> parammap);

    @GET("app/getappentrance")
    Observable<AppentrancePackage> getAppEntrance(@QueryMap Map<String, String> parammap);

    @FormUrlEncoded
    @POST("wzcomment/comment_add")
    Call<BaseBean> addComment(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("wz/postnew")
    Call<BaseBean> postWz(@FieldMap Map<String, String> fields);

    @Multipart
    @POST("app/safeupload")
    Call<ZhengWuUploadImageBean> uploadSafe(@Part List<MultipartBody.Part> parts);
}
