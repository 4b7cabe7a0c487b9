package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A question or complaint of the government Q&A, as its lists show it.
 */
public class Wenzheng_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String wid = "";
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String pics = "";
    @DatabaseField
    private String type_id = "";
    @DatabaseField
    private String update_time = "";

    public int getId() {
        return id;
    }

    public String getWid() {
        return wid;
    }

    public String getTitle() {
        return title;
    }

    public String getPics() {
        return pics;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
