/*
 * ORMLite row of one filter area with a database-assigned id that is separate from the area_id
 * text; AreaLoader returns these rows, and the setters let code fill a row by hand.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db.area;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * An area the complaints can be filtered by.
 */
public class Area implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String area_id = "";
    @DatabaseField
    private String title = "";

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
