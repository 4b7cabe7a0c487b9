/*
 * Read-only ORMLite row of one ranked department: a database-assigned id, gov_id, gov_name and
 * nums.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A department's place in the ranking by answered questions.
 */
public class Wenzheng_ranking_item implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String gov_id = "";
    @DatabaseField
    private String gov_name = "";
    /**
     * nums is text, so any numeric use must parse it first; it starts empty.
     */
    @DatabaseField
    private String nums = "";

    public int getId() {
        return id;
    }

    public String getGov_id() {
        return gov_id;
    }

    public String getGov_name() {
        return gov_name;
    }

    public String getNums() {
        return nums;
    }
}
