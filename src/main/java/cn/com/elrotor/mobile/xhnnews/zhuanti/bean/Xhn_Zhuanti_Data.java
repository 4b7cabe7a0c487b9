/*
 * One tag section of a topic: its id, title, style and news items.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/**
 * 专题的一个栏目和它的新闻
 */
@NotProguard
public class Xhn_Zhuanti_Data {
    private String tid;
    private String title;
    /**
     * Held as plain text; nothing here gives its values a meaning.
     */
    private String style;
    /**
     * Null when the key is absent.
     */
    private List<NewsListBean.NewsItem> list;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public List<NewsListBean.NewsItem> getList() {
        return list;
    }
}
