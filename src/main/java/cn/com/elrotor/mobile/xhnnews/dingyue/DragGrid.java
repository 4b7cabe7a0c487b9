/*
 * GridView for the subscribed channels with two jobs: it measures its full height so an outer
 * scroll container does the scrolling, and it lets the user drag a channel while editing. A long
 * press starts a drag by recording dragPosition. onTouchEvent then moves the dragged channel to
 * the cell under the finger through the DragAdapter, and an up or cancel event ends the drag. The
 * adapter must be a DragAdapter.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * “我的频道”表格：高度随内容展开（放在滚动容器中），编辑状态下长按频道后拖动可调整顺序
 */
public class DragGrid extends GridView {
    private boolean modifying = false;
    /**
     * 正在拖动的频道位置，-1 表示没有拖动
     */
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning false leaves the press unhandled, so no drag starts outside edit mode or
            // on a locked column.
            if (!modifying || getDragAdapter().isUnremovable(position)) {
                return false;
            }
            dragPosition = position;
            // 拖动时外层的滚动容器不再滚动
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
    }

    public void setModify(boolean modifying) {
        this.modifying = modifying;
        // Changing edit mode in either direction ends any drag in progress.
        dragPosition = AdapterView.INVALID_POSITION;
    }

    private DragAdapter getDragAdapter() {
        return (DragAdapter) getAdapter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != AdapterView.INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // A locked cell is never a drop target. A fast move that jumps over one can
                    // still shift it by a place, because exchange moves every item in between.
                    if (target != AdapterView.INVALID_POSITION && target != dragPosition
                            && !getDragAdapter().isUnremovable(target)) {
                        getDragAdapter().exchange(dragPosition, target);
                        // The drag continues from the new index, so the next move is compared with
                        // where the channel now is.
                        dragPosition = target;
                    }
                    // Move events are consumed during a drag so the GridView neither scrolls nor
                    // clicks.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = AdapterView.INVALID_POSITION;
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec. AT_MOST with that
     * size lets the grid take the height of all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 全部展开，由外层的滚动容器滚动
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
