/*
 * Adds nothing to the 问政 list package; the parent shares this simple name, so it is written in
 * full.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 问政搜索的返回，与问政列表同形
 */
@NotProguard
public class WZPackage extends cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage {

    public WZPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
