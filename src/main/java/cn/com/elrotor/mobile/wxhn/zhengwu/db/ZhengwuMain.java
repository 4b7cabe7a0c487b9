/*
 * ORMLite row whose id comes from the data rather than the database; ZhengwuMainApi.loadMain reads
 * the row with id 1. news and news_top start empty, and toLboList turns empty text into empty
 * lists.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import com.j256.ormlite.field.DatabaseField;
import java.io.Serializable;

/**
 * The government page's data as stored: its news and top news, each a JSON list
 * that ZhengwuMainApi.toLboList reads.
 */
public class ZhengwuMain implements Serializable {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String news = "";
    @DatabaseField
    private String news_top = "";

    public int getId() {
        return id;
    }

    public String getNews() {
        return news;
    }

    public String getNews_top() {
        return news_top;
    }
}
