package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A hot xiangwen question of the "people's weekly" list.
 */
public class XW_mzjb implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int DID;
    @DatabaseField
    private int isNews;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private int zan;

    public int getDID() {
        return DID;
    }

    public int getIsNews() {
        return isNews;
    }

    public String getTitle() {
        return title;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
