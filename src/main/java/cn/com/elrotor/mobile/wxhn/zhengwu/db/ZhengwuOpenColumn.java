/*
 * Describes one column the platform has enabled. ORMLite stores it with type_id as a primary key
 * that the caller supplies, since it is not generated, and with a sort number that is 99 unless
 * set.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 政务平台开通栏目实体类
 */
public class ZhengwuOpenColumn implements Serializable{
    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 5854697860793117923L;

    // 类别id
    @DatabaseField(id = true)
    private int type_id;

    // 类别名称
    @DatabaseField
    private String ClassCN = "";

    // 排序号
    @DatabaseField
    private int orders = 99;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int id) {
        this.type_id = id;
    }

    public String getClassCN() {
        return ClassCN;
    }

    public void setClassCN(String CN) {
        this.ClassCN = CN;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    /**
     * 比较这两个栏目的类别名称和类别id是否相同（不包括排序号）
     */
    public boolean equals(ZhengwuOpenColumn column) {
        // ClassCN is compared first, so a column whose name was set to null throws
        // NullPointerException here.
        return ClassCN.equals(column.ClassCN) && type_id == column.type_id;
    }

    /**
     * 比较这两个栏目信息里的各项值是否完全相同（包括排序号）
     */
    public boolean equalsWithOrder(ZhengwuOpenColumn column) {
        return ClassCN.equals(column.ClassCN) && (type_id == column.type_id)
                && (orders == column.orders);
    }
}
