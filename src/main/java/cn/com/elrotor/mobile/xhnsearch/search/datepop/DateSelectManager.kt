/*
 * Owns the date popup for one header view. Construction builds a DatePopupView anchored at
 * dateView with a shaded backdrop, and showPopup opens it. The arrow image inside dateView points
 * up while the popup is shown and down once it closes. Every showPopup call reuses the same popup
 * instance, so the last selected row stays marked.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.xhnsearch.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class DateSelectManager(
        private val mContext: Context,
        private val dateView: View,
        private val callBack: DatePopupView.ChangeDateType
) {
    private lateinit var popupWindow: BasePopupView

    //二级菜单
    private lateinit var popupView: DatePopupView

    /**
     * The lateinit fields below have no initializers, so values assigned here, before their
     * declarations, are not overwritten later in construction.
     */
    init {
        initPopup()
    }

    private lateinit var ivArrow: ImageView
    private fun initPopup() {
        ivArrow = dateView.findViewById<ImageView>(R.id.dateArrow)
        popupView = DatePopupView(mContext, callBack)
        val builder = XPopup.Builder(mContext)
                .atView(dateView)
                .hasShadowBg(true)
                .setPopupCallback(object : XPopupCallback {
                    override fun onShow(popupView: BasePopupView?) {
                        ivArrow.setImageResource(R.mipmap.icon_search_date_up)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        ivArrow.setImageResource(R.mipmap.icon_search_date_down)
                    }

                    override fun onCreated(popupView: BasePopupView?) {

                    }

                    override fun beforeShow(popupView: BasePopupView?) {

                    }

                    override fun beforeDismiss(popupView: BasePopupView?) {

                    }

                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun onKeyBoardStateChanged(height: Int) {

                    }
                })
        // asCustom binds the builder's settings to this one popupView, which showPopup then opens
        // each time.
        popupWindow = builder.asCustom(popupView)
    }

    fun getContext(): Context {
        return mContext
    }

    fun showPopup() {
        popupWindow.show()
    }
}
