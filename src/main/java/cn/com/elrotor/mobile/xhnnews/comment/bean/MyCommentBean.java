package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

/**
 * The user's own comments (comment/my); data as the server sends it.
 */
@NotProguard
public class MyCommentBean extends BaseBean {
    public JsonElement data;

    public MyCommentBean(BaseBean baseBean) {
        super(baseBean);
    }
}
