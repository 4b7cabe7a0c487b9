/*
 * Retrofit declaration of the four cloud endpoints that NewsDetailApi calls. The three GET methods
 * turn their map entries into query parameters, and the POST sends its map entries as form fields.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 新闻详情的接口（云平台，与 news/getlist 同处）
 */
public interface NewsDetailApiInterface {

    @GET("news/getdetail")
    Observable<NewsDetailPackage> getDetail(@QueryMap Map<String, String> map);

    @GET("news/getdetailtext")
    Observable<DetailTextBean> getDetailText(@QueryMap Map<String, String> map);

    @GET("leader/getdetail")
    Observable<NewsDetailPackage> getLeaderDetail(@QueryMap Map<String, String> map);

    /**
     * Retrofit requires FormUrlEncoded on a method that uses FieldMap; without it, building the
     * service proxy rejects this method.
     */
    @FormUrlEncoded
    @POST("news/support")
    Observable<BaseBean> support(@FieldMap Map<String, String> map);
}
