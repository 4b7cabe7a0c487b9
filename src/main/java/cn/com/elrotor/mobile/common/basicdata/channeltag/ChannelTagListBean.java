/*
 * Response bean: data lists one ChannelTag per classId, and each ChannelTag holds that class's sub
 * channels as Clas entries. ChannelTagInstance.getClassList returns those entries. The constructor
 * hands an existing BaseBean to BaseBean's constructor.
 */
package cn.com.elrotor.mobile.common.basicdata.channeltag;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 二级频道：每个栏目（classId）下的子频道列表。
 */
@NotProguard
public class ChannelTagListBean extends BaseBean {
    public List<ChannelTag> data;

    public ChannelTagListBean(BaseBean bean) {
        super(bean);
    }

    @NotProguard
    public static class ChannelTag {
        public String classId;
        public List<Clas> clas;
    }

    /**
     * 一个子频道，字段同新闻列表的参数。
     */
    @NotProguard
    public static class Clas {
        public String classId;
        public String title;
        public String classCode;
        public String classExtra;
        public String classStyle;
    }
}
