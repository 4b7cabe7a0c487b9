package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

/**
 * A hot xiangwen question of the "people's weekly" list.
 */
public class XW_mzjb extends XW_hot {
}
