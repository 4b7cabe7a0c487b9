/*
 * Declares two Retrofit GET calls that both go to wxhnpush.php relative to the service's base URL
 * and differ only in the query parameters sent and the bean the response is parsed into.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CgiNewsListApiInterface {

    @GET("wxhnpush.php")
    Observable<DingyueListBean> getSubscriptionList(@QueryMap Map<String, String> params);

    @GET("wxhnpush.php")
    Observable<ChannelTagListBean> getChannelTagList(@Query("version") String version, @Query("action") String action);
}
