/*
 * Carousel entry whose getRouter turns IsNews, channel, DID and ClassCn into a BaseRouter; its
 * text fields default to empty strings.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 乡音首页的轮播图：IsNews 0 打开频道 channel 的乡音（标题为 ClassCn），IsNews 1 且有 DID 时打开该新闻，
 * 其他不跳转
 */
@NotProguard
public class XY_home_head implements Serializable {
    private static final long serialVersionUID = 5449574667324443094L;
    private String Title = "";
    private String PicUrl = "";
    private int IsNews;
    private String channel = "";
    private String DID = "";
    private String ClassCn = "";

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.title = Title;
        if (IsNews == 0) {
            router.isAtlas = 17;
            router.classId = channel;
            // A channel jump replaces the entry's title with ClassCn.
            router.title = ClassCn;
        } else if (IsNews == 1 && DID != null && !DID.isEmpty()) {
            router.newsId = DID;
        } else {
            router.isAtlas = 9;
        }
        return router;
    }
}
