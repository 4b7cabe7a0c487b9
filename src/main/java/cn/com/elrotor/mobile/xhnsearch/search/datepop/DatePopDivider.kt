/*
 * Draws a one-pixel line in the search divider color under visible rows, running from the parent's
 * left padding plus marginLeft to its right padding.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnsearch.R

/**
 * A one-pixel line under each row but the last, starting marginLeft pixels from the left.
 */
class DatePopDivider(context: Context, private val marginLeft: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = context.resources.getColor(R.color.search_divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves one pixel under every row, the last included, for the line.
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one short of childCount, so the last visible child gets no line; with a single
        // child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            c.drawRect((parent.paddingLeft + marginLeft).toFloat(), child.bottom.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (child.bottom + 1).toFloat(), paint)
        }
    }
}
