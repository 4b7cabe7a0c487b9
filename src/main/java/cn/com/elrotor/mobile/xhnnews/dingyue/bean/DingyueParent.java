/*
 * Mutable holder for one category in the subscription panel's left list: its title and a
 * new-column flag, which DingyueParentAdapter shows as a red dot.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.bean;

/**
 * 订阅面板左侧的一个分类
 */
public class DingyueParent {
    private String title;
    /**
     * 1：分类中有新栏目
     */
    private int newFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }
}
