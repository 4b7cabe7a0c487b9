package cn.com.elrotor.mobile.wxhn.zhengwu.db;

/**
 * A question the user follows.
 */
public class My_wenzheng_follow extends Wenzheng_row {
}
