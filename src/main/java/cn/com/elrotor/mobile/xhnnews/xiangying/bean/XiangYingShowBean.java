package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 乡音一个栏目的内容列表（get_xiangyin_list）
 */
@NotProguard
public class XiangYingShowBean extends BaseBean {

    public XiangYingShowBean(BaseBean baseBean) {
        super(baseBean);
    }
}
