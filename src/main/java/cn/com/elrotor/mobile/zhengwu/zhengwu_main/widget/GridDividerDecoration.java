/*
 * Gives every item in a RecyclerView the same gap on its right and bottom edges, with none on the
 * left or top.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格的分隔：每格右边和下边留出 space 像素
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridDividerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With space 10, neighbouring cells end up 10 px apart, and the last column also keeps 10
        // px on its right.
        outRect.set(0, 0, space, space);
    }
}
