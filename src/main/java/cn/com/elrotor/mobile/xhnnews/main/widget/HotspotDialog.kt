/*
 * Shows a bitmap in a plain Dialog whose window is sized to the picture, and passes any tap to the
 * subclass's onHotspotClick. showBitmap works in order: it inflates the layout, sets the image,
 * places the window at (0, 0) with the size from calculateSize, then shows it unless the Activity
 * is finishing. calculateSize scales a picture drawn for a 1080-pixel-wide screen to the current
 * screen width, then shrinks it, keeping its aspect ratio, until it fits both screen dimensions.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.xhnnews.R

internal abstract class HotspotDialog(val activity: Context) :
    Dialog(activity, R.style.hotspot_dialogWindow) {

    /**
     * 窗口地址对象
     */
    open var dialogWindow: Window? = null

    /**
     * 设置dialog布局属性，宽高位置
     *
     * @param x           位置x
     * @param y           位置y
     * @param imageWidth  图片宽度
     * @param imageHeight 图片高度
     */
    private fun applyWindowLayout(x: Int, y: Int, imageWidth: Int, imageHeight: Int) {
        dialogWindow = window
        dialogWindow!!.setWindowAnimations(R.style.hotspot_dialogWindowAnim)
        // A fully transparent background, so only the inflated image is visible.
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        val layoutParams = dialogWindow!!.attributes
        // dialog 窗口位置
        layoutParams.x = x
        layoutParams.y = y
        //dialog 窗口宽高
        val size = calculateSize(activity, imageWidth.toDouble(), imageHeight.toDouble())
        layoutParams.width = size[0].toInt()
        layoutParams.height = size[1].toInt()
        dialogWindow!!.attributes = layoutParams
    }

    fun showBitmap(bitmap: Bitmap) {
        // 自定义的 dialog 样式
        val view = View.inflate(context, R.layout.item_hotspot_dialog, null)
        setContentView(view)
        view.findViewById<ImageView>(R.id.ivBg).setImageBitmap(bitmap)
        applyWindowLayout(0, 0, bitmap.width, bitmap.height)
        view.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                onHotspotClick()
            }
        })
        // 点击外部
        setCanceledOnTouchOutside(true)
        // The context passed in must be an Activity, or this cast throws; a finishing Activity
        // gets no dialog.
        if (!(activity as Activity).isFinishing) {
            show()
        }
    }

    fun reset() {
    }

    /**
     * 点击热点
     */
    protected abstract fun onHotspotClick()

    companion object {

        /**
         * 计算展示的合适的尺寸
         * @param imageWidth 图片原始宽度
         * @param imageHeight 图片原始高度
         */
        fun calculateSize(context: Context, imageWidth: Double, imageHeight: Double): DoubleArray {
            var curH = Tools.get_screenHeight(context).toDouble()
            var curW = Tools.get_screenWidth(context).toDouble()
            // 因为现在是做的1080*1920的切图，在其他手机上原图适配后可能会有偏差了
            val screenW = imageWidth / 1080.0 * Tools.get_screenWidth(context)
            var screenH = screenW / imageWidth * imageHeight
            // 超出屏幕时按比例缩小
            if (screenW > curW) {
                screenH *= curW / screenW
            } else {
                curW = screenW
            }
            // This second pass uses the height already reduced above, so the result fits both
            // dimensions at the picture's ratio.
            if (screenH > curH) {
                curW *= curH / screenH
            } else {
                curH = screenH
            }
            return doubleArrayOf(curW, curH)
        }
    }
}
