/*
 * Response wrapper for one account's articles; each XhnhDetail has a title and an addtime,
 * readable only through getters.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the articles of the media account absid.
 */
public class XhnhDetailBean extends BaseBean {
    /**
     * The constructor does not set absid, so it stays null until assigned.
     */
    public String absid;
    public DataBean data;

    public XhnhDetailBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        /**
         * Starts as an empty list, so an empty page needs no null check once data is set.
         */
        public List<XhnhDetail> value = new ArrayList<>();

        public static class XhnhDetail {
            private String title;
            private long addtime;

            public String getTitle() {
                return title;
            }

            public long getAddtime() {
                return addtime;
            }
        }
    }
}
