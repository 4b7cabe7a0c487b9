/*
 * Response type for the column list; it declares no fields of its own, so it carries only what
 * BaseBean holds.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 乡音的栏目（get_xiangyin_class）
 */
@NotProguard
public class XiangYingTypeBean extends BaseBean {

    public XiangYingTypeBean(BaseBean baseBean) {
        super(baseBean);
    }
}
