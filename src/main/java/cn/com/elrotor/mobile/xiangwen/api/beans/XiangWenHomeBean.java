/*
 * One page of a complaint list response, shared by subclasses such as the channel home page bean.
 * Which of the two lists in Data carries the rows depends on the kind of list requested, so
 * readers must pick complaints or complaintList to match.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import java.util.List;

/**
 * 诉求列表的一页
 */
@NotProguard
public class XiangWenHomeBean extends BaseBean {
    public Data data;

    public XiangWenHomeBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Data {
        /**
         * 公开的列表（全部、地区、消费、精选、回复、专题、频道首页）
         */
        public List<Complaint> complaints;
        /**
         * 个人的列表（我的诉求、我的关注）和最新反馈
         */
        public List<Complaint> complaintList;
    }
}
