/*
 * Bean of a detail answer whose data holds an id, title, content, organization name and creation
 * time, all as text, plus a like count.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 问政详情（wzcomment/get_wz_info）的返回
 */
@NotProguard
public class WZDetailBean extends BaseBean {
    public Data data;

    public WZDetailBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Data {
        public String id;
        public String title;
        public String content;
        public String org_name;
        /**
         * Kept as the server's text and not parsed into a date.
         */
        public String create_time;
        /**
         * 点赞数
         */
        public int thumb;
    }
}
