package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A xiangwen question the user saved.
 */
public class XW_shoucang implements Serializable {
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

    public void setDID(int DID) {
        this.DID = DID;
    }

    public int getIsNews() {
        return isNews;
    }

    public void setIsNews(int isNews) {
        this.isNews = isNews;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
