/*
 * Retrofit service for the single wxhnpush.php path, where the action entry in each map picks the
 * operation. The GET calls send their map as query parameters, and postForm and postZan send it as
 * form-encoded fields. uploadImage sends its map as query parameters plus a raw body. The
 * Observable methods run when subscribed, and the Call methods run when executed.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface XiangYingApiInterface{
    @GET("wxhnpush.php")
    fun getMainPackage(@QueryMap map: Map<String, String?>): Observable<XiangYingPackage>

    @GET("wxhnpush.php")
    fun getTypeList(@QueryMap map: Map<String, String?>): Observable<XiangYingTypeBean>

    @GET("wxhnpush.php")
    fun getShowList(@QueryMap map: Map<String, String?>): Observable<XiangYingShowBean>

    @POST("wxhnpush.php")
    fun uploadImage(@QueryMap map: MutableMap<String, String>, @Body body: RequestBody): Call<XiangYingUploadImageBean>

    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun postForm(@FieldMap map: Map<String, String?>): Call<BaseBean>

    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun postZan(@FieldMap map: Map<String, String?>): Observable<BaseBean>
}
