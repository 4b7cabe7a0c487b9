/*
 * Bean of the sub column answer; it adds no fields and only passes a BaseBean to the superclass.
 */
package cn.com.elrotor.mobile.common.beans.subcolumn;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 子栏目接口（news/getcate）的返回
 */
@NotProguard
public class SubColumnPackage extends BaseBean {

    public SubColumnPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
