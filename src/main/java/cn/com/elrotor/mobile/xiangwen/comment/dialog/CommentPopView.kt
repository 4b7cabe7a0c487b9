/*
 * Bottom sheet with an input field, a close icon and a submit button. onCreate wires the two
 * clicks and sets the placeholder to the hint, or to a default text when the hint is empty.
 * submitComment checks the typed text and, if it passes, hands it to the callback, reports an
 * event and dismisses.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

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
import cn.com.elrotor.mobile.xiangwen.R

import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class CommentPopView : BottomPopupView {
    private var callback: ICommentCallback? = null

    private var content: String = ""
    /**
     * Empty unless the three-argument constructor supplied it.
     */
    private var hintText: String = ""

    constructor(context: Context, listener: ICommentCallback) : super(context) {
        callback = listener
    }

    constructor(context: Context, listener: ICommentCallback, hintContent: String) : super(context) {
        callback = listener
        hintText = hintContent
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_xiangwen_comment_dialog
    }

    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Closing reports an event and dismisses without calling the callback.
            Monitor.getManager().reportEvent("comment_page_off")
            dismiss()
        }
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            submitComment()
        }
        if (!TextUtils.isEmpty(hintText)) {
            findViewById<EditText>(R.id.edit_content).hint = hintText
        } else {
            findViewById<EditText>(R.id.edit_content).hint = "留下你的评论..."
        }
    }

    private fun submitComment() {
        content = findViewById<EditText>(R.id.edit_content).text.toString()

        // Empty input shows a toast and leaves the sheet open so the user can keep typing.
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        }

        // length counts UTF-16 chars: 500 passes and 501 is rejected. The check covers only the
        // typed text, so with a 10-char hint the delivered string can reach 510.
        if (content.length > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }

        Logcat.I("评论内容：" + content)
        callback?.let {
            // The hint is joined directly to the typed text with no separator: hint "@A " plus
            // "hi" becomes "@A hi".
            it.onCommentSubmitted(if (hintText.isNullOrEmpty()) content else hintText + content)
            Monitor.getManager().reportEvent("comment_page_publish")
            dismiss()
        }
    }
}
