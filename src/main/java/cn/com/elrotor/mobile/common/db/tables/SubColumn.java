/*
 * ORMLite row with a generated id, linked to its column through parentId and carrying the
 * sub-column's classId and title.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 子栏目：某个栏目下的一个子频道。
 */
public class SubColumn implements Serializable {
    private static final long serialVersionUID = -3165724918022913360L;
    @DatabaseField(generatedId = true)
    public int id;
    /**
     * 所属栏目 id
     */
    @DatabaseField
    public String parentId = "";
    @DatabaseField
    public String classId = "";
    @DatabaseField
    public String title = "";
}
