/*
 * Models one page of a 乡音 column's list. The response holds an XYShowDataBean, whose value list
 * carries the XYShowValue items that XiangYingShowActivity shows. Each item turns itself into a
 * BaseRouter, so a tap can open it without the screen knowing its fields.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 乡音一个栏目的内容列表（get_xiangyin_list）：一页内容 value，和第一页时服务器的时间 lasttime
 */
@NotProguard
public class XiangYingShowBean extends BaseBean {
    /**
     * Starts as an empty holder, so getData returns an object even before any list is filled in.
     */
    private XYShowDataBean data = new XYShowDataBean();

    public XiangYingShowBean(BaseBean baseBean) {
        super(baseBean);
    }

    public XYShowDataBean getData() {
        return data;
    }

    @NotProguard
    public static class XYShowDataBean {
        private String lasttime = "";
        /**
         * Has no initial value, so it stays null when nothing sets it, and readers must allow for
         * that.
         */
        private List<XYShowValue> value;

        public String getLasttime() {
            return lasttime;
        }

        public List<XYShowValue> getValue() {
            return value;
        }

        /**
         * 一条乡音：标题、图片、发布时间（秒）和点赞数 support，点击打开其新闻
         */
        @NotProguard
        public static class XYShowValue {
            private String id = "";
            private String title = "";
            private String pic = "";
            private long PublishTime;
            /**
             * The like count is held as text and starts at "0"; setSupport lets a caller change
             * the count shown for this item in place.
             */
            private String support = "0";
            private int isAtlas;
            private String Url = "";
            private String ClassID = "";

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public long getPublishTime() {
                return PublishTime;
            }

            public String getSupport() {
                return support;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            /**
             * Builds a new router on every call from this item's own fields. The column is always
             * XY_list.COLUMN_ID, whatever the item holds.
             */
            public BaseRouter getRouter() {
                BaseRouter router = new BaseRouter();
                router.isAtlas = isAtlas;
                router.newsId = id;
                router.classId = ClassID;
                router.title = title;
                router.url = Url;
                router.smallPicUrl = pic;
                router.columnId = XY_list.COLUMN_ID;
                return router;
            }
        }
    }
}
