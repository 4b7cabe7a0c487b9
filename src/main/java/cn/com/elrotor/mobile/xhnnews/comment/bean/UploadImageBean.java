package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The answer to an image upload (upload2).
 */
@NotProguard
public class UploadImageBean extends BaseBean {

    public UploadImageBean(BaseBean baseBean) {
        super(baseBean);
    }
}
