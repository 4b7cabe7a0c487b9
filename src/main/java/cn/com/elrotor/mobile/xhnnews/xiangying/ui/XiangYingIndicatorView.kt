/*
 * Draws a row of bar-shaped page markers for the banner. Each constructor inflates a placeholder
 * layout, which setIndicatorCount discards when it builds one ImageView per page, and
 * updateSelected then restyles those bars as pages change.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.com.elrotor.mobile.xhnnews.R

class XiangYingIndicatorView : LinearLayout {
    private var rootView: View? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
            context: Context?,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        val inflater = context?.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        rootView = inflater.inflate(R.layout.xiangying_indicator, this, false)
        addView(rootView)
    }

    fun setIndicatorCount(dataSize: Int) {
        removeAllViews()
        // Sizes are raw pixels. The first bar starts highlighted at 50x6 and the rest plain at
        // 45x4, all with 5 px side margins; for 3 pages this gives bars 0, 1 and 2 with only bar 0
        // highlighted.
        for (i in 0 until dataSize) {
            val imageView: ImageView
            val layoutParams: LinearLayout.LayoutParams
            if (i == 0) {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#FF6570"))
                layoutParams = LayoutParams(50, 6)
                layoutParams.setMargins(5, 0, 5, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView = ImageView(context)
                imageView.setBackgroundColor(Color.parseColor("#CECECE"))
                layoutParams = LayoutParams(45, 4)
                layoutParams.setMargins(5, 0, 5, 0)
                imageView.layoutParams = layoutParams
            }
            addView(imageView)
        }
    }

    /**
     * Restyles every bar, not just the old and new ones: the selected bar becomes 55x6 and the
     * others 42x4, both with 8 px margins, so the sizes differ from the first layout. With 3 bars
     * and position 1, bar 1 grows while bars 0 and 2 shrink.
     */
    fun updateSelected(position: Int, dataSize: Int) {
        for (i in 0 until dataSize) {
            // Positions beyond the current child count, when dataSize exceeds it, are skipped
            // rather than cast.
            if (getChildAt(i) == null) continue
            val imageView = getChildAt(i) as ImageView
            val layoutParams: LinearLayout.LayoutParams
            if (i == position) {
                imageView.setBackgroundColor(Color.parseColor("#FF6570"))
                layoutParams = LayoutParams(55, 6)
                layoutParams.setMargins(8, 0, 8, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView.setBackgroundColor(Color.parseColor("#CECECE"))
                layoutParams = LayoutParams(42, 4)
                layoutParams.setMargins(8, 0, 8, 0)
                imageView.layoutParams = layoutParams
            }
        }
    }
}
