/*
 * Plain object that Gson fills from the news JSON by field name; a key missing from the JSON
 * leaves its field at its initial value, empty text or 0.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import java.io.Serializable;

/**
 * A news item of the government page's banner and lists, with the address of its page.
 */
public class ZhengwuMainLbo implements Serializable {
    private String pic = "";
    private String title = "";
    private String classCn = "";
    private long publishTime;
    private String url = "";

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getClassCn() {
        return classCn;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getUrl() {
        return url;
    }
}
