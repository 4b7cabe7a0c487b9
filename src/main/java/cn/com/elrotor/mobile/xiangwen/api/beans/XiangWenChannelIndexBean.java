/*
 * Response for the channel home page. It adds nothing to XiangWenHomeBean, so its complaints are
 * read from the same Data fields.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 湘问频道首页的一页：最新的诉求，与其他列表同样的结构
 */
@NotProguard
public class XiangWenChannelIndexBean extends XiangWenHomeBean {
    public XiangWenChannelIndexBean(BaseBean baseBean) {
        super(baseBean);
    }
}
