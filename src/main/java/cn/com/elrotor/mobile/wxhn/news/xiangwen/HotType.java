/*
 * There are two constants, so there are two hot pages; reordering them reorders the pages.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

/**
 * The hot question lists of the xiangwen platform, one page each, in this order.
 */
public enum HotType {
    TYPE_JZXD, TYPE_MZJB
}
