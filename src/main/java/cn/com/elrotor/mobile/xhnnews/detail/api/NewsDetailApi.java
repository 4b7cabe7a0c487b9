package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;

import com.evnedor.wxhn.newslist.api.XhnapiInterface;

import io.reactivex.Observer;

/**
 * 新闻详情的接口
 */
public class NewsDetailApi {

    /**
     * 文章点赞
     */
    public static void likeNews(String id, Observer<BaseBean> observer) {
        XhnapiApi.createService(XhnapiInterface.class).putNewsZan(id, XhnapiApi.buildParams("newszan")).subscribe(observer);
    }
}
