/*
 * Declares two form-encoded POST calls, each taking all its fields from the map and returning an
 * Observable of BaseBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.network.beans.BaseBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WitnessDetailApiInterface {

    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun pushWitness(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("shortvideo/shortVideoUp")
    fun upShortVideo(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Observable<BaseBean>
}
