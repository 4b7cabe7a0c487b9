/*
 * Shared dialog helpers kept in a companion object. The loading dialog lives in one static field:
 * showLoading first dismisses whatever that field holds, then builds a plain Dialog from
 * dialog_common_loading. dismissLoading dismisses the dialog and clears the field. The bottom menu
 * and confirm dialogs are built and shown by XPopup and are not stored.
 */
package cn.com.elrotor.mobile.base.widget.commondialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import cn.com.elrotor.mobile.base.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * The app's shared dialogs: one loading dialog at a time, and a menu across the bottom.
 */
class CommonDialog {
    companion object {
        private var loadingDialog: Dialog? = null

        fun showLoading(context: Context?, msg: String?, canCancel: Boolean) {
            // A null context shows nothing and leaves the current loading dialog in place.
            if (context == null) {
                return
            }
            // Dismissing first keeps at most one loading dialog on screen, even when the old one
            // belongs to another activity.
            dismissLoading()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null)
            view.findViewById<TextView>(R.id.loading_text).text = msg
            loadingDialog = Dialog(context).apply {
                setContentView(view)
                setCancelable(canCancel)
                show()
            }
        }

        fun showLoading(context: Context?, @StringRes msg: Int, canCancel: Boolean) {
            // A null context gives a null message here, and the string overload then returns
            // before showing anything.
            showLoading(context, context?.getString(msg), canCancel)
        }

        /**
         * A list of choices across the bottom of the screen.
         */
        fun showBottomMenuDialog(context: Context, items: Array<String>, listener: OnSelectListener) {
            XPopup.Builder(context).asBottomList("", items, listener).show()
        }

        /**
         * A message with a cancel and a confirm button; the listener hears the confirm.
         */
        fun showConfirmDialog(context: Context, message: String, cancelText: String, confirmText: String, listener: OnConfirmListener) {
            XPopup.Builder(context).asConfirm("", message, cancelText, confirmText, listener, null, false).show()
        }

        fun dismissLoading() {
            loadingDialog?.dismiss()
            // With the field cleared, a later dismissLoading does nothing instead of dismissing
            // the same dialog again.
            loadingDialog = null
        }
    }
}
