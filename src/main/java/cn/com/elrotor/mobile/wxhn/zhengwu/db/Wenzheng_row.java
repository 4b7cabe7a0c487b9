/*
 * Base ORMLite row whose id, wid, title and pics columns Wenzheng_item, My_wenzheng_follow and
 * Wenzheng_department_reply_item inherit; the adapters of those rows show getTitle.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * The columns every list of the government Q&A keeps of a question: its id, title and pictures.
 */
public class Wenzheng_row implements Serializable {
    /**
     * The database assigns this id on insert; wid is a separate text column.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String wid = "";
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String pics = "";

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
}
