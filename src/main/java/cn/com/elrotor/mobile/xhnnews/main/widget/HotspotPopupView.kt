/*
 * Presents a bitmap as a centered XPopup with a background image and a close button, and calls the
 * subclass's onImageClick when the image is tapped. On creation the image view is sized by
 * calculateSize, which repeats the scaling in HotspotDialog's companion. On big screens, show also
 * schedules an automatic dismissal one minute later.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.xhnnews.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
internal abstract class HotspotPopupView(context: Context, private val bgBitmap: Bitmap) :
    CenterPopupView(context),
    View.OnClickListener {

    /**
     * 计算展示的合适的尺寸
     *
     * @param imageWidth  图片原始宽度
     * @param imageHeight 图片原始高度
     */
    private fun calculateSize(context: Context, imageWidth: Double, imageHeight: Double): DoubleArray {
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
        if (screenH > curH) {
            curW *= curH / screenH
        } else {
            curH = screenH
        }
        return doubleArrayOf(curW, curH)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_hotspot_dialog
    }

    override fun getMaxWidth(): Int {
        // XPopup uses this as the popup's maximum width, separately from the image size set in
        // setImageBitmap.
        return context.resources.getDimensionPixelOffset(R.dimen.x320)
    }
    private fun setImageBitmap() {
        // These views come from item_hotspot_dialog, so this must run after the layout is
        // inflated, which is why onCreate calls it.
        findViewById<ImageView>(R.id.ivBg).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBg).setImageBitmap(bgBitmap)
        // Same math as HotspotDialog.calculateSize: a 540x960 picture on a 720x1280 screen becomes
        // 360x640.
        var size = calculateSize(context, bgBitmap.width.toDouble(),bgBitmap.height.toDouble())
        findViewById<ImageView>(R.id.ivBg).layoutParams.width =  size[0].toInt()
        findViewById<ImageView>(R.id.ivBg).layoutParams.height = size[1].toInt()
    }


    protected abstract fun onImageClick()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBg -> {
                // The action runs before the dismissal, and every tap on the image closes the
                // popup.
                onImageClick()
                dismiss()
            }
            R.id.ivClose -> dismiss()
            else -> {
            }
        }
    }

    override fun onCreate() {
        setImageBitmap()
    }
    override fun show(): BasePopupView {
        if(Tools.isBigScreen()){
            // Handler() binds to the calling thread's Looper, so show needs a thread that has one;
            // the isShow check skips the dismiss if the user has already closed the popup.
            Handler().postDelayed({
                if(isShow){
                    dismiss()
                }
            },60*1000)
        }
        return super.show()
    }
}
