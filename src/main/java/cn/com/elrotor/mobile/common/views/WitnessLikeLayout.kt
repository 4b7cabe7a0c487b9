/*
 * FrameLayout that classifies its own touches as single or double taps. Two downs closer than
 * doubleClickInterval make a double tap, which adds an animated heart at the touch point and calls
 * onDoubleClick. A lone tap is reported through onSingleClick after a delayed check. clickCount
 * and firstClickTime are shared between onTouchEvent and that delayed check.
 */
package cn.com.elrotor.mobile.common.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.com.elrotor.mobile.base.R
import java.util.Random

/**
 * 实现双击爱心飞出
 */
class WitnessLikeLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        // Children may draw past their own bounds, so a heart scaled to 2x stays visible. The !!
        // throws if the drawable can't be loaded, and every constructor repeats this setup.
        clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_heart)!!
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_heart)!!
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_heart)!!
    }

    private val doubleClickInterval: Long = 200 // 多次点击延迟
    private var lastClickTime: Long = 0
    private var firstClickTime: Long = 0
    /**
     * Counts the downs since the last reset. It stays at 2 or more after a double tap until a slow
     * down sets it back to 1.
     */
    private var clickCount: Int = 0

    private var heartDrawable: Drawable
    private var listener: LikeClickListener? = null

    private fun addHeartView(x: Float, y: Float) {
        val params = FrameLayout.LayoutParams(
            heartDrawable.intrinsicWidth,
            heartDrawable.intrinsicHeight
        )
        // Puts the heart's bottom center on the touch point: a 100x100 heart tapped at (300, 500)
        // gets left 250 and top 400.
        params.leftMargin = (x - heartDrawable.intrinsicWidth / 2).toInt()
        params.topMargin = (y - heartDrawable.intrinsicHeight).toInt()
        val heartView = ImageView(context)
        heartView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        matrix.postRotate(getRandomRotate())
        heartView.imageMatrix = matrix
        heartView.setImageDrawable(heartDrawable)
        heartView.layoutParams = params
        addView(heartView)

        val popAnimatorSet = createPopAnimator(heartView)
        val disAppearAnimatorSet = createDisappearAnimator(heartView)
        // The pop runs 100 ms and its end starts the 500 ms disappear. The end of that removes the
        // view, so each heart leaves the layout about 600 ms after the tap.
        popAnimatorSet.start()
        popAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                disAppearAnimatorSet.start()
            }
        })
        disAppearAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                removeView(heartView)
            }
        })
    }

    /**
     * 随机旋转角度
     */
    private fun getRandomRotate(): Float {
        val random = Random()
        // nextInt(20) gives 0 to 19, so the tilt ranges from -10 to 9 degrees.
        return (random.nextInt(20) - 10).toFloat()
    }

    /**
     * 消失动画
     */
    private fun createDisappearAnimator(heartView: ImageView): AnimatorSet {
        val alpha = ObjectAnimator.ofFloat(heartView, "alpha", 1f, 0.1f)
        val scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 1f, 2f)
        val scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 1f, 2f)
        val translationY = ObjectAnimator.ofFloat(heartView, "translationY", 0f, -150f)
        val disAppearAnimatorSet = AnimatorSet()
        disAppearAnimatorSet.playTogether(alpha, scaleX, scaleY, translationY)
        disAppearAnimatorSet.duration = 500
        return disAppearAnimatorSet
    }


    /**
     * 弹出动画
     */
    private fun createPopAnimator(heartView: ImageView): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(heartView, "scaleX", 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(heartView, "scaleY", 1.2f, 1f)
        val popAnimatorSet = AnimatorSet()
        popAnimatorSet.playTogether(scaleX, scaleY)
        popAnimatorSet.duration = 100
        return popAnimatorSet
    }

    private fun scheduleSingleClick() {
        // Runs doubleClickInterval after the up. If no second down has raised clickCount to 2 by
        // then, the tap counts as a single click and the count resets to 0.
        Handler().postDelayed({
            if (clickCount < 2) { // 单次点击
                clickCount = 0
                listener?.onSingleClick()
            }
        }, doubleClickInterval)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickCount++
            if (clickCount == 1) { // 单次点击
                firstClickTime = System.currentTimeMillis()
            } else if (clickCount >= 2) { // 2次点击
                lastClickTime = System.currentTimeMillis()
                // The interval is measured between downs. Downs at 0 and 150 ms give 150 < 200, a
                // double tap, and the pending single check then sees clickCount 2 and does
                // nothing.
                val duration: Long = lastClickTime - firstClickTime
                if (duration < doubleClickInterval) {
                    addHeartView(event.x, event.y)
                    listener?.onDoubleClick()
                    // Moving firstClickTime forward lets a further quick down count as another
                    // double tap with its own heart.
                    firstClickTime = lastClickTime
                } else {
                    // A slow down after a double tap starts over as a new first tap.
                    clickCount = 1
                    firstClickTime = lastClickTime
                }
            }
        } else if (MotionEvent.ACTION_UP == event.action && clickCount <= 1) {
            scheduleSingleClick()
        }

        // Returning true for every event keeps the following up events coming to this view.
        return true
    }

    interface LikeClickListener {
        fun onDoubleClick()
        fun onSingleClick()
    }

    fun setLikeClickListener(listener: LikeClickListener) {
        this.listener = listener
    }
}
