/*
 * Retrofit declaration for the CGI news search: a GET on wxhnpush.php with every map entry sent as
 * a query parameter, emitting a NewsListBean.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchApiInterface {

    @GET("wxhnpush.php")
    Observable<NewsListBean> searchNewsByQuery(@QueryMap Map<String, String> params);

}
