package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

/**
 * A comment's replies (comment/reply); data as the server sends it.
 */
@NotProguard
public class ReplyBean extends BaseBean {
    public JsonElement data;

    public ReplyBean(BaseBean baseBean) {
        super(baseBean);
    }
}
