/*
 * data stays null until filled; its id is kept as text and carries no other image fields.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 上传图片的结果：图片的 id，发表时随评论提交
 */
@NotProguard
public class UploadImageBean extends BaseBean {
    public ImageBean data;

    public UploadImageBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class ImageBean {
        public String id;
    }
}
