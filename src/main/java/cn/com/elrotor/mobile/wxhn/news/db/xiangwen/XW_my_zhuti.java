package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A xiangwen question the user posted.
 */
public class XW_my_zhuti implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int DID;
    @DatabaseField
    private int isNews;
    @DatabaseField
    private String title = "";

    public int getDID() {
        return DID;
    }

    public int getIsNews() {
        return isNews;
    }

    public String getTitle() {
        return title;
    }
}
