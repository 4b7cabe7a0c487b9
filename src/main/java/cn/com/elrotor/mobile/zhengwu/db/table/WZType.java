/*
 * Holds one wenzheng category both as a Gson-parsed server record and as a row of the OrmLite
 * table WZType, with field names matching the server's keys.
 */
package cn.com.elrotor.mobile.zhengwu.db.table;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 问政分类，存在本地库中
 */
@NotProguard
@DatabaseTable(tableName = "WZType")
public class WZType {
    /**
     * The server id doubles as the table's primary key.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    private int id;
    @DatabaseField
    @SerializedName("org_id")
    private String org_id = "";
    @DatabaseField
    @SerializedName("title")
    private String title = "";

    public int getId() {
        return id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getTitle() {
        return title;
    }
}
