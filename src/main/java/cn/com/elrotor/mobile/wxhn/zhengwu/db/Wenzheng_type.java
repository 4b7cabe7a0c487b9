/*
 * ORMLite row of one question kind with a database-assigned id; unlike most rows here it has
 * setters for type_id and name, so code can build or relabel a kind.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A kind of question (complaint, consultation, suggestion ...).
 */
public class Wenzheng_type implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String type_id = "";
    @DatabaseField
    private String name = "";

    public int getId() {
        return id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
