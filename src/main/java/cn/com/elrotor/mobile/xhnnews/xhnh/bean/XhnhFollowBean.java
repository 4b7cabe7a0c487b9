/*
 * Response wrapper for followed media accounts; data.value holds XhnhFollow entries whose fields
 * can only be read through getters.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the media accounts the user follows.
 */
public class XhnhFollowBean extends BaseBean {
    public DataBean data;

    public XhnhFollowBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class DataBean {
        public List<XhnhFollow> value = new ArrayList<>();

        /**
         * XhnhNoFollowBean reuses this class, so changes to its fields affect both lists.
         */
        public static class XhnhFollow {
            private String title;
            private String content;
            private String cnt;
            /** 0 not followed, 1 followed */
            private int state;
            private String picurl;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCnt() {
                return cnt;
            }

            public int getState() {
                // An int defaults to 0, so an entry without a state reads as not followed.
                return state;
            }

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
