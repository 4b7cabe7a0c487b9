package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

/**
 * A xiangwen question the user saved.
 */
public class XW_shoucang extends XW_question {
}
