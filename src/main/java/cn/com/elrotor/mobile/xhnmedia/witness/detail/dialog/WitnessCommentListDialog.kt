/*
 * Shows a comment-list popup for a witness entry. show lists the entry's comments, and showReplies
 * also passes a comment id and an isReplyList flag to WitnessCommentListPopupView. Each companion
 * call builds a new dialog whose constructor only configures XPopup, and showPopup then displays
 * it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class WitnessCommentListDialog {
    /**
     * Both constructors are private, so callers outside this class must go through show or
     * showReplies.
     */
    private val popup: BasePopupView
    private val listView: WitnessCommentListPopupView

    /**
     * Unlike the edit dialog, the constructor only builds the popup; it is shown when showPopup
     * calls show().
     */
    private constructor(context: Context, witnessId: String) {
        listView = WitnessCommentListPopupView(context, witnessId)
        // No dimmed background is drawn, tapping outside dismisses the popup, and the view is kept
        // after dismiss.
        popup = XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(listView)

    }

    private constructor(context: Context, witnessId: String, commentId: String, isReplyList: Boolean) {
        listView = WitnessCommentListPopupView(context, witnessId, commentId, isReplyList)
        popup = XPopup.Builder(context)
                .hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(listView)

    }

    /**
     * Shows the popup; each show call creates a new one.
     */
    private fun showPopup() {
        popup.show()
    }

    companion object {
        fun show(context: Context, witnessId: String) {
            val dialog = WitnessCommentListDialog(context, witnessId)
            dialog.showPopup()
        }

        fun showReplies(context: Context, witnessId: String, commentId: String, isReplyList: Boolean) {
            val dialog = WitnessCommentListDialog(context, witnessId, commentId, isReplyList)
            dialog.showPopup()
        }
    }

}
