/*
 * Stores only an ORMLite id, which the database assigns on insert.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A comment on a question, as stored.
 */
public class Wenzheng_comment implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
}
