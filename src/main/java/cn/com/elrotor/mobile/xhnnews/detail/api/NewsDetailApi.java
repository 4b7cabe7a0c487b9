/*
 * Static entry points for the detail screen. Each one builds a parameter map, adds the keys that
 * request needs, and subscribes the caller's observer to a Retrofit call on the cloud detail
 * service; likeNews is the exception and calls the Xhnapi service. A new service proxy is created
 * through service() on every call. These methods return at once, and the parsed bean or the error
 * arrives only through the observer.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.evnedor.wxhn.newslist.api.XhnapiInterface;

import io.reactivex.Observer;

import java.util.Map;

/**
 * 新闻详情、纯文本、领导详情和点赞
 */
public final class NewsDetailApi {

    /**
     * Private, so the class is used only through its static methods.
     */
    private NewsDetailApi() {
    }

    /**
     * @param what 调用方的请求标记，不随请求发送
     * @param from 新闻来源（列表项的 from）
     */
    public static void getDetailData(String id, String zt, int what, Observer<NewsDetailPackage> observer, String from) {
        // This request starts from the common parameter set, while getDetailText and
        // getCloudLeaderInfo start from the version parameters.
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("id", id);
        map.put("zt", zt);
        map.put("from", from);
        // Subscribing is what sends the GET to news/getdetail.
        service().getDetail(map).subscribe(observer);
    }

    public static void getDetailText(String id, String zt, String classId, Observer<DetailTextBean> observer) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("id", id);
        map.put("zt", zt);
        map.put("classid", classId);
        service().getDetailText(map).subscribe(observer);
    }

    public static void getCloudLeaderInfo(String id, Observer<NewsDetailPackage> observer) {
        Map<String, String> map = ApixhncloudApi.getVersionParams();
        map.put("id", id);
        service().getLeaderDetail(map).subscribe(observer);
    }

    /**
     * 新闻点赞
     */
    public static void praiseNews(String id, Observer<BaseBean> observer) {
        Map<String, String> map = ApixhncloudApi.getCommonParams();
        map.put("id", id);
        service().support(map).subscribe(observer);
    }

    /**
     * 评论页的文章点赞
     */
    public static void likeNews(String id, Observer<BaseBean> observer) {
        // This goes to a different backend than praiseNews. The id is passed as its own argument,
        // and the remaining parameters come from buildParams with the "newszan" key.
        XhnapiApi.createService(XhnapiInterface.class).putNewsZan(id, XhnapiApi.buildParams("newszan")).subscribe(observer);
    }

    private static NewsDetailApiInterface service() {
        return ApixhncloudApi.createService(NewsDetailApiInterface.class);
    }
}
