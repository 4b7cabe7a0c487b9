/*
 * Response wrapper for the media account list. The base fields go to BaseBean, and data.value
 * holds ZMTNews items, starting empty once data exists.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the media accounts with their latest articles.
 */
public class XhnhBean extends BaseBean {
    public DataBean data;

    public XhnhBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        public List<ZMTNews> value = new ArrayList<>();
    }
}
