/*
 * Retrofit calls for cloud search: 问政 posts, and news by keyword within a time span.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 云平台的搜索：问政，按关键词和时间段搜新闻
 */
public interface XhnCloudSearchApiInterface {

    @GET("wz/search")
    Observable<WZPackage> searchWz(@QueryMap Map<String, String> params);

    /**
     * The time span is sent through the same query map, along with the keyword.
     */
    @GET("news/search")
    Observable<NewsListBean> searchNewsByTime(@QueryMap Map<String, String> params);
}
