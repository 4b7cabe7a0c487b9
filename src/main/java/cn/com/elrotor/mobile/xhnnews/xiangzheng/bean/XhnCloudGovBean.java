/*
 * Response type for the cloud department list; it declares no fields of its own, so it carries
 * only what BaseBean holds.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 云平台的部门列表（leader/getGovList）
 */
@NotProguard
public class XhnCloudGovBean extends BaseBean {

    public XhnCloudGovBean(BaseBean baseBean) {
        super(baseBean);
    }
}
