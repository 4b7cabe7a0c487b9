/*
 * Stores one area as a local row with a generated key, the area's own DID and its display name.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * An area of the xiangwen platform.
 */
public class XW_area implements Serializable {
    /**
     * Local row key only; AreaResolver matches areas by name and returns DID, never this id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Kept as text; AreaResolver returns it in place of the name.
     */
    @DatabaseField
    private String DID = "";
    @DatabaseField
    private String name = "";

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
