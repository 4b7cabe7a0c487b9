/*
 * Carries one page of a department's post list. The paging totals and timestamps are kept as
 * strings and persisted by ORMLite, while the page's items are held only in memory. setDatas adds
 * to the item list, and equals judges two pages by their metadata alone.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 政务问政里的部门帖子列表实体类
 *
 */
public class Wenzheng_department_post implements Serializable {
    /**
     * Generated by ORMLite on insert and left out of equals.
     */
    @DatabaseField(generatedId = true)
    private int id;

    // 总页数
    @DatabaseField
    private String totalpages = "";

    // 总帖子数
    @DatabaseField
    private String total = "";

    // 最后贴时间戳
    @DatabaseField
    private String lasttime = "";

    // 数据返回的时间戳
    @DatabaseField
    private String rtime = "";

    // 所属政府机构
    @DatabaseField
    private String name = "";

    // 问政信息
    @DatabaseField(persisted = false)
    private List<Wenzheng_department_post_item> datas = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in this object.
     */
    public List<Wenzheng_department_post_item> getDatas() {
        return datas;
    }

    /**
     * Appends instead of replacing: two calls with three items each leave six in the list, and a
     * null argument changes nothing.
     */
    public void setDatas(List<Wenzheng_department_post_item> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * Compares only the five metadata strings, so two pages with different items but the same
     * counts and timestamps are equal. A null argument, or a null field in this object, throws
     * NullPointerException.
     */
    public boolean equals(Wenzheng_department_post post) {
        return totalpages.equals(post.totalpages) && total.equals(post.total)
                && lasttime.equals(post.lasttime) && rtime.equals(post.rtime)
                && name.equals(post.name);
    }
}
