package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.AppConfigBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Calls on the xhncloud API (ApixhncloudApi) made by the common module.
 */
public interface XhnCloudNewsListApiInterface {

    /**
     * The app's config (tabs, share, detail css/js, colours, ...); AppConfigInstance fills the map
     * from ApixhncloudApi.getBaseParams() plus os, version and osvr.
     */
    @GET("app/getconfig")
    Observable<AppConfigBean> getAppConfig(@QueryMap Map<String, String> params);
}
