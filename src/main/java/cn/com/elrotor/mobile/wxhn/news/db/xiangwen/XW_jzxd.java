package cn.com.elrotor.mobile.wxhn.news.db.xiangwen;

/**
 * A hot xiangwen question of the "solved at once" list.
 */
public class XW_jzxd extends XW_hot {
}
