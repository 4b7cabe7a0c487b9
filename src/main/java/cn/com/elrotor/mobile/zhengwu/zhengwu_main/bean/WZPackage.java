/*
 * Maps a wenzheng list reply: data holds one page of WZItem rows plus lasttime.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政列表（wz/getindexlists、wz/getwzlists）的返回
 */
@NotProguard
public class WZPackage extends BaseBean {
    public WZData data;

    public WZPackage(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * 一页问政和第一页的时间（取后面各页时带上，避免新发的问政打乱分页）
     */
    @NotProguard
    public static class WZData {
        /**
         * TouSuFragment keeps this from page 0 as rtime and sends it with every later page.
         */
        public String lasttime;
        /**
         * Starts empty, so a reply without rows gives an empty page.
         */
        public List<WZItem> data = new ArrayList<>();

        public List<WZItem> getData() {
            return data;
        }
    }

    /**
     * 一条问政：标题、内容、所问部门和时间
     */
    @NotProguard
    public static class WZItem {
        /**
         * Passed on to open the wenzheng detail when a row is tapped.
         */
        public String id = "";
        public String title = "";
        public String content = "";
        public String org_name = "";
        public String create_time = "";
    }
}
