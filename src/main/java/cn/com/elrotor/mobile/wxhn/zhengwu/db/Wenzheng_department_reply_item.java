package cn.com.elrotor.mobile.wxhn.zhengwu.db;

/**
 * A department's answer to a question.
 */
public class Wenzheng_department_reply_item extends Wenzheng_row {
}
