/*
 * Opens CommentPopView as an XPopup custom popup that raises the soft keyboard, closes on an
 * outside touch and is destroyed when dismissed. The two constructors differ only in whether a
 * hint string reaches the view. The companion functions are the entry points: each builds a new
 * instance and then calls showPopup.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.content.Context

import cn.com.elrotor.mobile.common.utils.ICommentCallback

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Each call to show or showWithHint builds a new popup and view, so no text carries over between
 * openings.
 */
class CommentDialog {
    /**
     * Every constructor assigns both lateinit fields, so showPopup can rely on them being set.
     */
    private lateinit var popup: BasePopupView
    private lateinit var popView: CommentPopView

    constructor(context: Context, listener: ICommentCallback) {
        popView = CommentPopView(context, listener)
        popup = XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popView)
            .show()
    }

    constructor(context: Context, listener: ICommentCallback, hintContent: String) {

        popView = CommentPopView(context, listener, hintContent)
        popup = XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(popView)
            .show()
    }

    private fun showPopup() {
        popup.show()
    }

    companion object {
        fun show(context: Context, listener: ICommentCallback) {
            CommentDialog(context, listener).showPopup()
        }

        /**
         * 带提示语
         */
        fun showWithHint(context: Context, listener: ICommentCallback, hintContent: String) {
            // CommentPopView uses this hint as the input placeholder and also puts it in front of
            // the submitted text.
            CommentDialog(context, listener, hintContent).showPopup()
        }
    }
}
