/*
 * Response type for a 湘问 search: a list of Value rows.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.beans.xiangwen.XW_List_Img;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 湘问搜索的返回：一页帖子
 */
@NotProguard
public class XWSearchResultBean extends BaseBean {
    /**
     * Starts as an empty list when the object is made through its constructor.
     */
    public List<Value> values = new ArrayList<>();

    public XWSearchResultBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Value {
        /**
         * Both ids are numbers here.
         */
        public int documentId;
        public int isNews;
        public String title;
        public String formatTime;
        /**
         * The view count is held as text.
         */
        public String views;
        public String catName;
        public List<XW_List_Img> images;
        public String location;
        public String cid;
        public String area;
        /**
         * The like count is a plain int.
         */
        public int zan;
    }
}
