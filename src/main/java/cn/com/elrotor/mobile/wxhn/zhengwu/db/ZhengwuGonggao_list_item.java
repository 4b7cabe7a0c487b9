/*
 * Plain holder with no ORMLite columns that pairs a notices title with its NewsListAdapter;
 * GonggaoListAdapter reads both for each row, and adapter stays null until set.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import cn.com.elrotor.mobile.wxhn.news.list.NewsListAdapter;
import java.io.Serializable;

/**
 * The government page's notices section: its title and the list adapter of its news.
 */
public class ZhengwuGonggao_list_item implements Serializable {
    private String title = "";
    private NewsListAdapter adapter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NewsListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NewsListAdapter adapter) {
        this.adapter = adapter;
    }
}
