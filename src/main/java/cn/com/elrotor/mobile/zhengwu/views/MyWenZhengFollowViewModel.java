/*
 * Holds one reply shown for a followed wenzheng; every field starts as an empty string, so getters
 * give empty text unless a field is set.
 */
package cn.com.elrotor.mobile.zhengwu.views;

/**
 * 关注的问政的一条回复：标题、内容、图片和更新时间
 */
public class MyWenZhengFollowViewModel {
    private String title = "";
    private String content = "";
    private String pics = "";
    private String update_time = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPics() {
        return pics;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
