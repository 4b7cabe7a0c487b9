/*
 * Retrofit declaration of a GET on app/getwelcome whose query parameters all come from the given
 * map, emitted as an RxJava Observable.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The welcome call on the xhncloud API.
 */
public interface WelcomeApiInterface {

    @GET("app/getwelcome")
    Observable<CloudWelcomeBean> getWelcome(@QueryMap Map<String, String> params);
}
