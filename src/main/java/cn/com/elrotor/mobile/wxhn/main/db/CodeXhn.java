/*
 * A stored table row for what a clipboard code leads to, filled by the ORM from the get_code_xhn
 * load. Only getters are exposed, so app code reads these rows but does not set their fields.
 */
package cn.com.elrotor.mobile.wxhn.main.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * What a shared code found on the clipboard leads to: a title, a text, and a page (type 1).
 */
public class CodeXhn implements Serializable {
    /**
     * The database assigns this id on insert, and no getter reads it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The text fields start as empty strings, so a newly built object returns empty text rather
     * than null until the ORM sets a value.
     */
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String desc = "";
    @DatabaseField
    private int type;
    @DatabaseField
    private String url = "";

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
