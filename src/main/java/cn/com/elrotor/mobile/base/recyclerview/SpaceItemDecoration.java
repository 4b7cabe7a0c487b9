/*
 * Sets item offsets in one of two modes chosen by spanCount. With 0, which the one-argument
 * constructor passes, only the last item gets bottom padding. With a positive count it spaces a
 * grid so that every cell gets the same total width.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) below the last item, so it can scroll clear of what covers the list's
 * bottom; or, given a grid's span count, between the grid's cells.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space) {
        this(space, 0);
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (spanCount > 0) {
            int column = position % spanCount;
            // Each column gets left plus right equal to space*(spanCount-1)/spanCount, so cells
            // stay equal and adjacent gaps add up to space. Example with space 30 and spanCount 3:
            // the columns get (0,20), (10,10) and (20,0), so each gap is 30.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Rows after the first get space on top, so nothing is added above the first row.
            outRect.top = position >= spanCount ? space : 0;
        } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
