/*
 * Bean of the channel list answer, with one entry per category, each naming its type and listing
 * its channels.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 频道列表接口的返回：按分类给出频道，频道的字段同 Dingyue_list。
 */
@NotProguard
public class DingyueListBean extends BaseBean {
    public List<ChannelCategory> data;

    public DingyueListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class ChannelCategory {
        /**
         * 分类名，即其中频道的 type
         */
        public String type;
        /**
         * Parsed straight into Dingyue_list, so the entries are objects of that table class.
         */
        public List<Dingyue_list> list;
    }
}
