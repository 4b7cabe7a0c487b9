package cn.com.elrotor.mobile.base.customview;

/**
 * 接收列表项视图中的操作
 */
public interface IActionListener {
}
