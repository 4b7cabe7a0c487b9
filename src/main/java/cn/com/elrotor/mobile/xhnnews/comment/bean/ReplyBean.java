/*
 * A page of replies: data holds origial (the comment being replied to), the reply list and the
 * news with its newsId. Unlike the inner defaults, data itself starts null, so callers must check
 * it before reading.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论的回复列表的一页：被回复的评论、回复和评论所属的新闻
 */
@NotProguard
public class ReplyBean extends BaseBean {
    public ReplyDataBean data;

    public ReplyBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class ReplyDataBean {
        public Comment origial;
        public List<Comment> data = new ArrayList<>();
        public NewsBean news = new NewsBean();
    }

    @NotProguard
    public static class NewsBean {
        public String newsId = "";
    }
}
