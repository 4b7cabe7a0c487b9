/*
 * Bottom popup where the user types a comment. onCreate wires the close and OK buttons and sets
 * the input hint. publishComment checks the text and hands it to the listener. hintText serves as
 * both the visible hint and the prefix of the submitted string.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnmedia.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class WitnessCommentEditView : BottomPopupView {

    private var hintText:String = ""

    private var listener: ICommentCallback? = null

    private var content = ""

    constructor(context: Context, listener: ICommentCallback):super(context){
        this.listener = listener
    }

    /**
     * Delegates to the first constructor to store the listener, then keeps the hint for onCreate
     * and publishComment to read.
     */
    constructor(context: Context, listener: ICommentCallback, hintContent: String):this(context,listener){
        this.hintText = hintContent
    }

    override fun onCreate() {

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            Monitor.getManager().reportEvent("comment_page_off")
            dismiss()
        }

        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            publishComment()
        }

        // An empty hint falls back to the built-in placeholder text.
        if (!TextUtils.isEmpty(this.hintText)) {
            findViewById<EditText>(R.id.edit_content).hint = hintText
        } else {
            findViewById<EditText>(R.id.edit_content).hint = "留下你的评论..."
        }
    }

    private fun publishComment(){
        val editText = findViewById<EditText>(R.id.edit_content)
        this.content = editText.text.toString()
        // An empty input shows a toast and returns, so the popup stays open and the listener is
        // not called.
        if(TextUtils.isEmpty(this.content)){
            MyToast.show(context, "评论内容不能为空")
            return
        }
        // The check uses String length in UTF-16 units, so 500 characters pass and 501 are
        // rejected with a toast.
        if (content.length > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }
        Logcat.I("评论内容：$content")
        listener?.apply {
            // With hint "Reply:" and content "hi", the listener receives "Reply:hi"; with no hint
            // it receives just "hi".
            val pre = if (hintText.isNotEmpty()) { "$hintText$content" } else content
            this.onCommentSubmitted(pre)
            //回传用户事件,点击提交
            Monitor.getManager().reportEvent("comment_page_publish")
            // The popup dismisses only after the listener has been called and the publish event
            // reported.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment
    }
}
