/*
 * Shows a themed Dialog built from the item_tuiguang_dialog layout, which bindData fills with a
 * user name, a code and a confirm button. Only the one-argument constructor applies base_dialog
 * and sets the content view, and bindData's findViewById lookups need that content. The confirm
 * button is clickable only when the data says no promotion has been made yet.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes

import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.utils.CommonTools

/**
 * 适用于XML构建dialog进行动画
 *
 * @constructor
 */
class TuiGuangDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context,themeResId) {

    constructor(context: Context) : this(context, R.style.base_dialog) {

        setContentView(View.inflate(context, R.layout.item_tuiguang_dialog, null))
        setCancelable(true)
    }

    fun bindData(code: String, data: TuiGuangBean, onClickListener: View.OnClickListener?) {
        if (!TextUtils.isEmpty(data.data.userName)) {
            // The first character becomes the avatar text; a name "Lin" shows "L" here and "Lin"
            // below.
            findViewById<TextView>(R.id.tv_head_name).text = data.data.userName.substring(0, 1)
            findViewById<TextView>(R.id.tv_name).text = data.data.userName
        }

        findViewById<TextView>(R.id.tv_code).text = code

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
            CommonTools.disableViewTemporarily(it)
        }

        if (!data.data.isHasPromoted) {
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg)
            findViewById<ImageView>(R.id.btn_confirm).setOnClickListener(onClickListener)
        } else {
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg_gray)
        }
    }
}
