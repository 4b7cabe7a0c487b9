/*
 * Opens a bottom comment-editing popup through XPopup. A constructor builds a
 * WitnessCommentEditView around the caller's ICommentCallback, optionally with hint text, wraps it
 * in a popup that opens the soft keyboard by itself, and shows it at once. The companion show and
 * showWithHint methods are the entry points.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ValidFragment")
class WitnessCommentEditDialog {

    private val popup: BasePopupView
    private val editView: WitnessCommentEditView

    constructor(context: Context, listener: ICommentCallback) {
        editView = WitnessCommentEditView(context, listener)
        // Tapping outside closes the popup, and isDestroyOnDismiss(false) keeps the view alive
        // after it is dismissed instead of destroying it.
        popup = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(editView)
                .show()
    }

    /**
     * The setup matches the other constructor, except that the hint also becomes the prefix of the
     * text the view submits.
     */
    constructor(context: Context, listener: ICommentCallback, hintContent: String) {
        editView = WitnessCommentEditView(context, listener, hintContent)
        popup = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(editView)
                .show()

    }

    /**
     * This calls show() again on the popup that was already shown in the constructor.
     */
    private fun showPopup() {
        popup.show()
    }

    companion object{
        /**
         * Builds the dialog, which shows it, then calls show() a second time through showPopup.
         */
        fun show(context: Context,listener: ICommentCallback){
            val dialog = WitnessCommentEditDialog(context,listener)
            dialog.showPopup()
        }

        fun showWithHint(context: Context,listener: ICommentCallback,hintContent: String){
            val dialog = WitnessCommentEditDialog(context,listener,hintContent)
            dialog.showPopup()
        }
    }

}
