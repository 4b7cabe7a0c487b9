/*
 * Response type for an uploaded image; it declares no fields of its own, so it carries only what
 * BaseBean holds.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 乡音投稿图片的上传结果
 */
@NotProguard
public class XiangYingUploadImageBean extends BaseBean {

    public XiangYingUploadImageBean(BaseBean baseBean) {
        super(baseBean);
    }
}
