/*
 * Declares a Retrofit endpoint that posts a feedback body under a version path segment and emits
 * the server's BaseBean reply as an RxJava Observable.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushApiInterface {
    @POST("api/app/{version}/feedback/add")
    Observable<BaseBean> submitFeedback(@Path("version") String version, @Body String requestBody);
}
