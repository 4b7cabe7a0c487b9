/*
 * Holds the channel list response. data and each field of Datum start non-null, so wherever the
 * parsed reply leaves them untouched, readers see an empty list, empty strings or type "0" rather
 * than null.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video channels: id, name, type (a list or a web page) and the page's url.
 */
@NotProguard
public class ChannelListBean extends BaseBean {
    public List<Datum> data = new ArrayList<>();

    public ChannelListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Datum {
        public String id = "";
        public String name = "";
        public String type = "0";
        public String url = "";
    }
}
