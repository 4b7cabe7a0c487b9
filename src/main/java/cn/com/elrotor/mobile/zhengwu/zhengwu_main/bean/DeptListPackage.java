/*
 * Mirrors the nested department-list reply: data holds a DeptListBean whose own data list holds
 * the departments.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 政府部门列表的返回
 */
@NotProguard
public class DeptListPackage extends BaseBean {
    /**
     * Null until parsed.
     */
    public DeptListBean data;

    public DeptListPackage(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class DeptListBean {
        /**
         * Starts empty, so a reply without the key yields no departments rather than null.
         */
        public List<DataListBean> data = new ArrayList<>();
    }

    /**
     * 一个部门：名称、图片、简介，有 gov_index_url 时在网页中打开
     */
    @NotProguard
    public static class DataListBean implements Serializable {
        /**
         * DataListBean is Serializable so a chosen department can travel in an Intent extra as the
         * picker's result; gov_id is the value later sent as org_id.
         */
        public String gov_id = "";
        public String gov_name = "";
        public String gov_pic = "";
        public String gov_intro = "";
        public String gov_index_url = "";
    }
}
