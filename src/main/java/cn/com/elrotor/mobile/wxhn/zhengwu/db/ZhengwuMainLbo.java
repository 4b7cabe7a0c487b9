package cn.com.elrotor.mobile.wxhn.zhengwu.db;

import java.io.Serializable;

/**
 * A news item of the government page's banner and lists.
 */
public class ZhengwuMainLbo implements Serializable {
    private String pic = "";
    private String title = "";
    private String classCn = "";
    private String publishTime = "";

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getClassCn() {
        return classCn;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
