/*
 * Response listing the kinds of media accounts to follow; data starts as an empty list, and each
 * kind exposes only a title.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of media accounts to follow.
 */
public class XhnhFollowTypeBean extends BaseBean {
    public List<FollowBean> data = new ArrayList<>();

    public XhnhFollowTypeBean(BaseBean baseBean) {
        super(baseBean);
    }

    public static class FollowBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
