package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 问政列表（wz/getindexlists、wz/getwzlists）的返回
 */
@NotProguard
public class WZPackage extends BaseBean {

    public WZPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
