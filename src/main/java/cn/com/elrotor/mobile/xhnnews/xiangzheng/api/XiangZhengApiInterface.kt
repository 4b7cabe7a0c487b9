/*
 * Declares the Retrofit calls behind the three list requests. Each one sends its query parameters
 * as a map and returns an RxJava Observable of the response bean. The paths are resolved against
 * the Retrofit base URL.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface XiangZhengApiInterface {

    @GET("wxhnpush.php")
    fun getXiangZhengLeads(@QueryMap map: Map<String, String>): Observable<XiangZhengLeadBean>

    @GET("leader/getGovList")
    fun getGovList(@QueryMap map: Map<String, String>): Observable<XhnCloudGovBean>

    /**
     * 获取部门领导列表
     */
    @GET("leader/getLeaderList")
    fun getLeaderList(@QueryMap map: Map<String, String>): Observable<XhnCloudXiangZhengLeadBean>
}
