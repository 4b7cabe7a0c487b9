/*
 * Adds no fields to BaseBean; it only copies an existing bean through the super constructor.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 应用入口（app/getappentrance）的返回
 */
@NotProguard
public class AppentrancePackage extends BaseBean {

    public AppentrancePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
