/*
 * Fetches two upload configurations from the cloud API, each a GET with the query parameters from
 * ApixhncloudApi.getCommonParams. The private Retrofit Service is created on every call, and
 * results go straight to the caller's NetworkObserver. No scheduler is set here, so threading and
 * error handling are left to that observer and the service setup.
 */
package unnamed

import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The cloud platform's upload settings for short videos (S3 and Qiniu storage), for the logged-in
 * user.
 */
object QiNiuVideoApi {
    private interface Service {
        @GET("upload/s3config")
        fun getS3UploadConfig(@QueryMap params: Map<String, String>): Observable<S3UploadConfigPackage>

        @GET("upload/plconfig")
        fun getPLUploadConfig(@QueryMap params: Map<String, String>): Observable<PLUploadConfigPackage>
    }

    /**
     * The two methods differ only in endpoint and response type.
     */
    fun getS3UploadConfig(observer: NetworkObserver<S3UploadConfigPackage>) {
        ApixhncloudApi.createService(Service::class.java).getS3UploadConfig(ApixhncloudApi.getCommonParams()).subscribe(observer)
    }

    fun getPLUploadConfig(observer: NetworkObserver<PLUploadConfigPackage>) {
        ApixhncloudApi.createService(Service::class.java).getPLUploadConfig(ApixhncloudApi.getCommonParams()).subscribe(observer)
    }
}
