/*
 * ORMLite row whose id comes from the data, so AreaTreeLoader.loadAreaTree finds it by a parsed
 * id; parent_id has no accessor and is read only by AreaTreeLoader's parent_id query.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db.area;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * An area of the area tree the complaint form picks from, under its parent area.
 */
public class AreaTree implements Serializable {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int parent_id;
    @DatabaseField
    private String title = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
