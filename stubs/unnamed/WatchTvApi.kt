// Stand-in for the county TV API (unnamed.WatchTvApi, missing; the source names none of its paths):
// the calls of WatchTvModel on the cloud platform, under plain paths given here.
package unnamed

import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

object WatchTvApi {
    private interface Service {
        @GET("tv/entrance")
        fun getEntrance(@QueryMap params: Map<String, String>): Observable<WatchTvEntrancePackage>

        @GET("tv/index")
        fun getIndex(@QueryMap params: Map<String, String>): Observable<WatchTvIndexPackage>

        @GET("tv/live")
        fun getLive(@QueryMap params: Map<String, String>): Observable<WatchTvLivePackage>

        @GET("tv/videocast")
        fun getVideoCast(@QueryMap params: Map<String, String>): Observable<WatchVideoCastPackage>
    }

    private fun service() = ApixhncloudApi.createService(Service::class.java)

    fun getEntrance(sign: String, observer: NetworkObserver<WatchTvEntrancePackage>) {
        service().getEntrance(ApixhncloudApi.getVersionParams() + ("sign" to sign)).subscribe(observer)
    }

    fun getIndex(observer: NetworkObserver<WatchTvIndexPackage>) {
        service().getIndex(ApixhncloudApi.getVersionParams()).subscribe(observer)
    }

    fun getLive(page: String, type: String, observer: NetworkObserver<WatchTvLivePackage>) {
        service().getLive(ApixhncloudApi.getVersionParams() + mapOf("page" to page, "type" to type)).subscribe(observer)
    }

    fun getVideoCast(type: String, observer: NetworkObserver<WatchVideoCastPackage>) {
        service().getVideoCast(ApixhncloudApi.getVersionParams() + ("type" to type)).subscribe(observer)
    }
}
