/*
 * Read-only ORMLite row of one hotline with a database-assigned id; name and tel start as empty
 * text until a value is loaded into them.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A complaints hotline: its name and number.
 */
public class Wenzheng_complaints_hotline_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name = "";
    @DatabaseField
    private String tel = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
