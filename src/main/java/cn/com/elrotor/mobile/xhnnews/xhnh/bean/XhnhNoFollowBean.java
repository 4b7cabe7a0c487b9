/*
 * Response wrapper for media accounts not yet followed; data.value holds XhnhNoFollow entries.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the media accounts the user does not follow yet.
 */
public class XhnhNoFollowBean extends BaseBean {
    public DataBean data;

    public XhnhNoFollowBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        /**
         * Entries inherit every getter of XhnhFollow, including getState, and start as an empty
         * list.
         */
        public List<XhnhNoFollow> value = new ArrayList<>();

        /**
         * An account as in the followed list.
         */
        public static class XhnhNoFollow extends XhnhFollowBean.DataBean.XhnhFollow {
        }
    }
}
