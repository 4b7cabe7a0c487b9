/*
 * Event carrying the model of the list item to remove, held by reference.
 */
package cn.com.elrotor.mobile.base.customview;

/**
 * 从列表中移除一项
 */
public class RemoveRecyclerviewItemEvent {
    public BaseViewModel baseViewModel;

    public RemoveRecyclerviewItemEvent(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
    }
}
