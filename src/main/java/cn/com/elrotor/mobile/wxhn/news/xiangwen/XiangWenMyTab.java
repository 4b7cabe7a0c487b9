/*
 * There are three constants, so there are three pages; reordering them reorders the pages.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

/**
 * The pages of the user's own xiangwen lists, in this order.
 */
public enum XiangWenMyTab {
    TYPE_THEME, TYPE_REPLY, TYPE_COLLECT
}
