/*
 * Bottom popup that puts the title and content given to its constructor into two TextViews during
 * onCreate.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import android.widget.TextView
import cn.com.elrotor.mobile.xhnmedia.R
import com.lxj.xpopup.core.BottomPopupView

class WitnessContentPopupView(context: Context,private val title: String,private val content:String) : BottomPopupView(context) {
    override fun onCreate() {
        findViewById<TextView>(R.id.tv_title).apply {
            setText(title)
        }

        findViewById<TextView>(R.id.tv_content).apply {
            setText(content)
        }
    }


    /**
     * XPopup inflates this layout before onCreate, which then looks up tv_title and tv_content
     * inside it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_content_layout
    }
}
