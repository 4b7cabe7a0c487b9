package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 问政详情（wzcomment/get_wz_info）的返回
 */
@NotProguard
public class WZDetailBean extends BaseBean {

    public WZDetailBean(BaseBean baseBean) {
        super(baseBean);
    }
}
