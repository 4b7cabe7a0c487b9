package cn.com.elrotor.mobile.wxhn.news.dingyue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The subscribed channels' grid: as high as all its rows (it sits in a scroll view); while
 * editing, a channel held long can be dragged to another place.
 */
public class DragGrid extends GridView {
    private boolean modifying = false;
    /**
     * The channel being dragged, INVALID_POSITION when none.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!modifying || ((DragAdapter) getAdapter()).isLocked(position)) {
                    return false;
                }
                dragPosition = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    public void setModify(boolean modifying) {
        this.modifying = modifying;
        dragPosition = AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != AdapterView.INVALID_POSITION) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                DragAdapter adapter = (DragAdapter) getAdapter();
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != AdapterView.INVALID_POSITION && target != dragPosition && !adapter.isLocked(target)) {
                    adapter.exchange(dragPosition, target);
                    dragPosition = target;
                }
                return true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                dragPosition = AdapterView.INVALID_POSITION;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
