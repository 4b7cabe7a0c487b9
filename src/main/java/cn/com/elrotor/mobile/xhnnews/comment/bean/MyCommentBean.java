/*
 * A response page of my comments: the base fields plus a data object whose own data list holds the
 * Comment rows, so callers read getData().getData(). Both are initialised to empty objects at
 * construction.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论的一页：评论带所属新闻的标题和跳转信息
 */
@NotProguard
public class MyCommentBean extends BaseBean {
    private MyCommentDataBean data = new MyCommentDataBean();

    public MyCommentBean(BaseBean baseBean) {
        super(baseBean);
    }

    public MyCommentDataBean getData() {
        return data;
    }

    @NotProguard
    public static class MyCommentDataBean {
        private List<Comment> data = new ArrayList<>();

        public List<Comment> getData() {
            return data;
        }
    }
}
