/*
 * Plain holder with no ORMLite columns that pairs a section title with its ZhengwuMainAdapter;
 * ZhengwuMainListAdapter reads both to build each section's view. adapter stays null until
 * setAdapter is called.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main.ZhengwuMainAdapter;
import java.io.Serializable;

/**
 * A section of the government page's services: its title and the grid adapter of its services.
 */
public class ZhengwuBanshi_list_item implements Serializable {
    private String title = "";
    private ZhengwuMainAdapter adapter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ZhengwuMainAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ZhengwuMainAdapter adapter) {
        this.adapter = adapter;
    }
}
