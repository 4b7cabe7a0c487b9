package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

/**
 * A xiangwen question the user posted.
 */
public class XW_my_zhuti extends XW_question {
}
