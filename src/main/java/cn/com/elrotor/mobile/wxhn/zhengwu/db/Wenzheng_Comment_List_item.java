/*
 * Holds only an ORMLite id, which the database assigns on insert.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A row of a question's comment list, as stored.
 */
public class Wenzheng_Comment_List_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
}
