/*
 * Row of page dots for a banner: initIndicator rebuilds the dots for a page count, and
 * selectIndicator marks the page being shown.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import cn.com.elrotor.mobile.xhnnews.R

/**
 * The banner's page dots: one per page, the shown page's dot highlighted.
 */
class WatchTvIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    fun initIndicator(count: Int) {
        removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.x10)
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(size, size)
            // Each dot is a size-by-size square with a left margin of half a dot; with size 10 the
            // gap is 5.
            params.leftMargin = size / 2
            addView(dot, params)
        }
        selectIndicator(0, count)
    }

    fun selectIndicator(position: Int, count: Int) {
        // Bounded by childCount, so a count larger than the number of dots does not overrun. A
        // position outside the range leaves every dot normal.
        for (i in 0 until minOf(count, childCount)) {
            getChildAt(i).setBackgroundResource(if (i == position) R.drawable.icon_banner_focus_svg else R.drawable.icon_banner_normal_svg)
        }
    }
}
