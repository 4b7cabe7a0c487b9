/*
 * Response type for the 乡政 leader list read by LeaderFragment.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡政的领导列表
 */
@NotProguard
public class XiangZhengLeadBean extends BaseBean {
    /**
     * LeaderFragment calls isEmpty on this list after a success, and checks it for null after a
     * failure.
     */
    public List<XZ_leader> data = new ArrayList<>();

    public XiangZhengLeadBean(BaseBean baseBean) {
        super(baseBean);
    }
}
