/*
 * Retrofit call for the 湘问 search. The query map carries the operation and the search terms.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 湘问的搜索（op=search）
 */
public interface TsSearchApiInterface {

    /**
     * Every operation goes through index.php, so the params alone choose what runs.
     */
    @GET("index.php")
    Observable<XWSearchResultBean> searchXw(@QueryMap Map<String, String> params);
}
