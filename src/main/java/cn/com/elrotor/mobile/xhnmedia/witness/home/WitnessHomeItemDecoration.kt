/*
 * Splits the horizontal gap per column so that every cell gets the same total inset. Column c gets
 * space − c·space/spanCount on its left and (c+1)·space/spanCount on its right.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of `space` pixels between the cells of a grid of `spanCount` columns and along its
 * edges.
 */
class WitnessHomeItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With space 10 and two columns, column 0 gets left 10 and right 5, and column 1 gets left
        // 5 and right 10, giving edges of 10 and a middle gap of 5+5.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        // Only the first row gets a top inset; every later row sits below the bottom inset of the
        // row above.
        if (position < spanCount) {
            outRect.top = space
        }
        outRect.bottom = space
    }
}
