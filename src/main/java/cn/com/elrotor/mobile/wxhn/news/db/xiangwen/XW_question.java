/*
 * Holds the columns shared by every xiangwen list row. Subclasses inherit them, so each list's
 * table has the same key, question id, isNews flag and title.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * The columns every xiangwen list keeps of a question: its id, whether it is a news item, and
 * its title.
 */
public class XW_question implements Serializable {
    /**
     * Generated local key, not the question id; lookups by question go through DID.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The question id; CollectApi queries and deletes rows by this column.
     */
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
