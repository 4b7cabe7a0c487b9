/*
 * Stacks ViewPager's horizontal pages vertically. A page transformer cancels each page's sideways
 * offset and moves it by its height instead. Touch events are remapped so that ViewPager's
 * horizontal drag logic reads a vertical swipe as a horizontal one.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages move up and down: each page is drawn in place and slid vertically, and
 * touches are read with their axes swapped.
 */
class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = if (position in -1f..1f) page.height * position else 0f
        }
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) {
            // Swaps the axes, scaled to the view: on a 1080×1920 view a touch at (0, 960) becomes
            // (540, 0), so a 960-pixel vertical move reads as a 540-pixel horizontal one.
            ev.setLocation(ev.y / height * width, ev.x / width * height)
        }
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // Swapping a second time cancels the two scalings and restores the event's own coordinates
        // for the children.
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(swapXY(ev))
}
