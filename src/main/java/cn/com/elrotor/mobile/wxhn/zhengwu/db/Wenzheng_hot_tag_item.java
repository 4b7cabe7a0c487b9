/*
 * Stores only an ORMLite id, which the database assigns on insert.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A hot tag of the questions, as stored.
 */
public class Wenzheng_hot_tag_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
}
