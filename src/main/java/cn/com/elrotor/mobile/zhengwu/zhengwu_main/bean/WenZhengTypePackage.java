/*
 * Carries nothing beyond BaseBean's own fields, which the constructor copies from another bean.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 问政分类（wz/gettypelists）的返回
 */
@NotProguard
public class WenZhengTypePackage extends BaseBean {

    public WenZhengTypePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
