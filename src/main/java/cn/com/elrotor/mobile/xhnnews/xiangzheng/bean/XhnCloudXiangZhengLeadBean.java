/*
 * Response type for the leaders of one cloud department, kept as table rows.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 云平台一个部门的领导（leader/getLeaderList）
 */
@NotProguard
public class XhnCloudXiangZhengLeadBean extends BaseBean {
    /**
     * Starts as an empty list when the object is made through its constructor.
     */
    public List<XhnCloud_XZ_leader> data = new ArrayList<>();

    public XhnCloudXiangZhengLeadBean(BaseBean baseBean) {
        super(baseBean);
    }
}
