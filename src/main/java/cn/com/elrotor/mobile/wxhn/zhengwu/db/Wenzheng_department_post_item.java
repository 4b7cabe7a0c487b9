/*
 * Read-only ORMLite row of a question put to a department: a database-assigned id, a tid, and the
 * title that DepartmentPostAdapter and PostItemAdapter show.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A question put to a department.
 */
public class Wenzheng_department_post_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String tid = "";
    @DatabaseField
    private String title = "";

    public int getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
