/*
 * Retrofit calls for a 专题 topic. Each call sends its map as query parameters and returns an RxJava
 * Observable of the parsed body.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 专题的接口（云平台，与 news/getlist 同处）
 */
public interface ZhuantiApiInterface {

    /**
     * The topic comes back inside the data of XhnCloudZhuantiPackage.
     */
    @GET("news/gettopic")
    Observable<XhnCloudZhuantiPackage> getZhuanti(@QueryMap Map<String, String> map);

    /**
     * 新湖南版：专题直接在返回的顶层
     */
    @GET("topic/detail")
    Observable<Xhn_Zhuanti> getXinhunanZhuanti(@QueryMap Map<String, String> map);
}
