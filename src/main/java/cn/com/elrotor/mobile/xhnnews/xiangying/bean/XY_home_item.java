/*
 * Home list entry whose getRouter builds a BaseRouter from type: type 1 carries Url, and anything
 * else carries channel.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

/**
 * 乡音首页列表中的一项：type 0 打开频道 channel 的乡音，1 打开链接 Url（为空时不跳转）
 */
@NotProguard
public class XY_home_item implements Serializable {
    private static final long serialVersionUID = -4095377717103072830L;
    private String Title = "";
    private String PicUrl = "";
    private String absContent = "";
    private String Url = "";
    private int type;
    private String channel = "";

    public String getTitle() {
        return Title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getAbsContent() {
        return absContent;
    }

    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        router.title = Title;
        // Only type 1 takes the url branch; an entry without a type reads 0 and goes to the
        // channel.
        if (type == 1) {
            router.isAtlas = 6;
            // Url is copied as it is, even when empty.
            router.url = Url;
        } else {
            router.isAtlas = 17;
            router.classId = channel;
        }
        return router;
    }
}
