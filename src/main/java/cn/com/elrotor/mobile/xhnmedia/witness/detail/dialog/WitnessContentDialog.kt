/*
 * Shows a title and body text in a bottom popup. show builds a WitnessContentPopupView and
 * displays it at once, and tapping outside closes it. The class holds no state of its own.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class WitnessContentDialog {

    companion object{
        fun show(context: Context,title: String,content: String){
            XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(false)
                    .asCustom(WitnessContentPopupView(context,title,content))
                    .show()
        }
    }

}
