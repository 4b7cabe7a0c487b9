/*
 * Shows the same promotion layout through a static show call as a plain AlertDialog with no entry
 * animation. The view is inflated with the application's inflater and filled with the name, the
 * code and the confirm state. It is then wrapped by AlertDialog.Builder using the caller's
 * context. The last shown dialog is kept in a shared companion field so the close button can
 * dismiss it. Confirm clicks are forwarded to the TuiGuangConfirm callback.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.utils.CommonTools

/**
 * 使用AlertDialogインフレーション方式，不带入场动画
 * @constructor
 */
class TuiGuangDialogV2 {
    companion object {
        private var dialog: AlertDialog? = null
        fun show(context: Context, code: String, data: TuiGuangBean,confirmCallback :TuiGuangConfirm) {

            val inflater =
                BaseApplication.INSTANCE.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.item_tuiguang_dialog, null, false)


            val builder = AlertDialog.Builder(context)

            if (!TextUtils.isEmpty(data.data.userName)) {
                view.findViewById<TextView>(R.id.tv_head_name).text = data.data.userName.substring(0, 1)
                view.findViewById<TextView>(R.id.tv_name).text = data.data.userName
            }

            view.findViewById<TextView>(R.id.tv_code).text = code

            view.findViewById<View>(R.id.btn_close).setOnClickListener {
                dialog?.dismiss()
                CommonTools.disableViewTemporarily(it)
            }

            if (!data.data.isHasPromoted) {
                view.findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
                view.findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg)
                // dialog 确认按钮点击回调
                view.findViewById<ImageView>(R.id.btn_confirm).setOnClickListener { confirmCallback.confirm() }
            } else {
                view.findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
                view.findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg_gray)
            }


            builder.setView(view)
            val created = builder.create()
            // Clears the shared field only if it still refers to this dialog, so dismissing an
            // older dialog does not drop a newer one shown after it.
            created.setOnDismissListener { if (dialog === created) dialog = null }
            dialog = created
            // A fully transparent ColorDrawable replaces the window's default dialog background;
            // create() has already run, so the window is available here.
            dialog?.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog?.show()
        }
    }

    /**
     * Callback the caller supplies to act on a confirm click in a dialog from show.
     */
    interface TuiGuangConfirm{
        fun confirm()
    }
}
