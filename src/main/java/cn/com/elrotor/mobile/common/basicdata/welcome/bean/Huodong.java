/*
 * Welcome-data bean of two activity entries, each carrying an id, title, picture, link, re-show
 * flag and page type.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 活动入口：small 是首页的小图标，big 是弹出的大图。
 */
@NotProguard
public class Huodong {
    public HuodongBean small;
    public HuodongBean big;

    @NotProguard
    public static class HuodongBean {
        public String ID;
        public String title;
        public String pic;
        public String url;
        /**
         * "1" 时，同一张大图当天已展示过也再弹出
         */
        public String isAlert;
        /**
         * 点击后打开的页面类型，同新闻的 isAtlas
         */
        public int isAtlas;

        public String getID() {
            return ID;
        }

        /**
         * Builds a new BaseRouter on each call: ID becomes newsId and pic becomes smallPicUrl,
         * while isAlert is not carried over.
         */
        public BaseRouter getRouter() {
            BaseRouter router = new BaseRouter();
            router.newsId = ID;
            router.isAtlas = isAtlas;
            router.title = title;
            router.smallPicUrl = pic;
            router.url = url;
            return router;
        }
    }
}
