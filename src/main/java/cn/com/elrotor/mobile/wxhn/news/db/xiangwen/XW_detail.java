/*
 * Stores one question as a row keyed by the question id itself. Every text column starts as an
 * empty string, so getters on a new object never return null.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * A xiangwen question with everything its page shows. imgs, offical and cmts are JSON
 * lists: the pictures, the official replies and the thread.
 */
public class XW_detail implements Serializable {
    /**
     * Not generated: the row's key is the question id, so NewsDetailApi's
     * queryForId(Integer.parseInt(questionId)) finds it.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int isNews;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String author = "";
    @DatabaseField
    private String format_time = "";
    /**
     * Counts such as views, zan and cmts_num are stored as text, unlike XW_hot's int zan.
     */
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String content = "";
    /**
     * imgs, offical and cmts hold raw JSON text; they are stored and returned without being parsed
     * here.
     */
    @DatabaseField
    private String imgs = "";
    @DatabaseField
    private String category = "";
    @DatabaseField
    private String offical = "";
    @DatabaseField
    private String zan = "";
    @DatabaseField
    private String cmts = "";
    @DatabaseField
    private String cmts_num = "";
    @DatabaseField
    private String url = "";
    @DatabaseField
    private String share_desc = "";
    @DatabaseField
    private String share_img = "";

    public int getId() {
        return id;
    }

    public int getIsNews() {
        return isNews;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getViews() {
        return views;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public String getCategory() {
        return category;
    }

    public String getOffical() {
        return offical;
    }

    public String getZan() {
        return zan;
    }

    public String getCmts() {
        return cmts;
    }

    public String getCmts_num() {
        return cmts_num;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }
}
