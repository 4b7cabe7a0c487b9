/*
 * Adds type_id and update_time columns to the inherited Wenzheng_row columns; ComplaintAdapter
 * shows the inherited title.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;

/**
 * A question or complaint of the government Q&A, as its lists show it.
 */
public class Wenzheng_item extends Wenzheng_row {
    @DatabaseField
    private String type_id = "";
    /**
     * update_time is kept as text, and nothing here parses it into a time.
     */
    @DatabaseField
    private String update_time = "";

    public String getType_id() {
        return type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
