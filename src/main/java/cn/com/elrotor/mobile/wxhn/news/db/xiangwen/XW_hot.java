/*
 * Adds an int like count column to the question columns of XW_question, for the hot lists.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

import com.j256.ormlite.field.DatabaseField;

/**
 * A question of the hot xiangwen lists, with its likes.
 */
public class XW_hot extends XW_question {
    @DatabaseField
    private int zan;

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
