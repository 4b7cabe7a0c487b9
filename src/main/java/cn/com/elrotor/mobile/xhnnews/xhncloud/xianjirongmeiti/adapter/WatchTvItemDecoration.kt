/*
 * Adds spacing around grid cells so each cell and each edge gets an equal share.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Even gaps between the cells of a grid of spanCount columns; the adapter's header rows get none.
 */
class WatchTvItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val headers = if (adapter is BaseQuickAdapter<*, *>) adapter.headerLayoutCount else 0
        val position = parent.getChildAdapterPosition(view) - headers
        // Headers, and views with no adapter position, get no offsets.
        if (position < 0) {
            return
        }
        val column = position % spanCount
        // With spacing 30 and two columns, column 0 gets left 30 and right 15, and column 1 gets
        // left 15 and right 30. The middle gap is therefore also 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
