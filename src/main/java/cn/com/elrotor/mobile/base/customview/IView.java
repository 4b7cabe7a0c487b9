/*
 * Contract for a list item view: it receives its model, an action listener and a style number.
 */
package cn.com.elrotor.mobile.base.customview;

/**
 * 列表项视图：由 BaseViewHolder 把数据交给它显示
 */
public interface IView<T extends BaseViewModel> {
    void setData(T data);

    void setActionListener(IActionListener listener);

    void setStyle(int style);
}
