/*
 * Gson holder for one pushed news item, with fields named exactly as the server keys, plus a
 * conversion into a BaseRouter for opening it.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 详情页的推荐新闻，点击按类型打开
 */
@NotProguard
public class PushList {
    public String ID;
    public int IsAtlas;
    public String title;
    public String pic;
    public String Url;
    public String ClassID;

    /**
     * Builds a new router on every call by copying IsAtlas, ID, ClassID, title, Url and pic.
     * Fields that are null here stay null on the router.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.newsId = ID;
        router.classId = ClassID;
        router.title = title;
        router.url = Url;
        router.smallPicUrl = pic;
        return router;
    }
}
