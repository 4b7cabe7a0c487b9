/*
 * Static entry points for search requests across three backends: CgiApi for hot-word news,
 * ApixhncloudApi for Wz and time-range news search, and TsApi for keyword news. Each method takes
 * its backend's base parameter map, adds its own query keys, builds a Retrofit service and
 * subscribes the given NetworkObserver, which receives the result or the failure.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import android.text.TextUtils;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;

import java.util.Map;

public final class SearchApi {

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private SearchApi() {}

    //搜索新闻-热词

    public static void searchNews(int page, String key, NetworkObserver<NewsListBean> observer) {
        Map<String, String> maps = CgiApi.getVersionParams();
        maps.put("action","get_news_search");
        maps.put("word",key);
        // The page is sent as passed, unlike the two ApixhncloudApi calls, which add one.
        maps.put("page",String.valueOf(page));
        CgiApi.createService(SearchApiInterface.class).searchNewsByQuery(maps).subscribe(observer);
    }

    //新网平台接口
    //搜索问政
    public static void searchWz(int page, String Rtime, String key, NetworkObserver<WZPackage> observer) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("keyword",key);
        // The page is shifted by one, so a caller's page 0 goes out as "1".
        params.put("page", String.valueOf(page + 1));
        // String.valueOf on a null Rtime sends the text "null".
        params.put("rtime", String.valueOf(Rtime));
        ApixhncloudApi.createService(XhnCloudSearchApiInterface.class).searchWz(params).subscribe(observer);
    }

    //搜索新闻按关键词
    public static void searchXw(int page, String key, NetworkObserver<XWSearchResultBean> observer) {
        Map<String, String> maps = TsApi.getBaseParams();
        maps.put("op","search");
        maps.put("keyword",key);
        maps.put("page",String.valueOf(page));
        TsApi.createService(TsSearchApiInterface.class).searchXw(maps).subscribe(observer);
    }

    //新网平台接口
    //搜索新闻按关键词与时间段
    public static void searchNewsByTime(int page, String Rtime, String key, String Stime,String Etime, NetworkObserver<NewsListBean> observer) {
        Map<String, String> params = ApixhncloudApi.getBaseParams();
        params.put("keyword",key);
        params.put("page", String.valueOf(page + 1));
        params.put("rtime", String.valueOf(Rtime));
		// The time range is added only when both bounds are non-empty; if either is missing,
		// neither sTime nor eTime is sent.
		if (!TextUtils.isEmpty(Stime)&&!TextUtils.isEmpty(Etime)){
			params.put("sTime", Stime);
			params.put("eTime", Etime);
		}
        ApixhncloudApi.createService(XhnCloudSearchApiInterface.class).searchNewsByTime(params).subscribe(observer);
    }
}
