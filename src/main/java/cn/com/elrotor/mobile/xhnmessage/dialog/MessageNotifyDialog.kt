/*
 * Turns a pushed in-app message into a small dialog. The JSON must yield a non-empty jump_url,
 * plus an avatar and username inside app_param; otherwise nothing is shown. The dialog shows the
 * avatar cropped to a circle and a reply or feedback sentence naming the user. Its open button
 * dismisses the dialog and routes jump_url through SchemeUtil, while the close button only
 * dismisses it.
 */
package cn.com.elrotor.mobile.xhnmessage.dialog

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import cn.com.elrotor.mobile.xhnmessage.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import org.json.JSONObject

/**
 * 消息提示弹窗：某用户回复了你（反馈类消息为反馈了你的问题），点"查看"打开消息的地址
 */
class MessageNotifyDialog {
    companion object {
        /**
         * 推送来的站内消息，message 为消息参数的 JSON（jump_url、message_type_id、tag_type_id、app_param）
         */
        fun show(context: Context, message: String) {
            // Malformed JSON throws JSONException to the caller; a missing app_param returns
            // quietly.
            val json = JSONObject(message)
            val appParam = json.optJSONObject("app_param") ?: return
            val jumpUrl = json.optString("jump_url")
            val avatar = appParam.optString("avatar")
            val username = appParam.optString("username")
            if (!TextUtils.isEmpty(jumpUrl) && !TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(username)) {
                // optString turns a numeric id into text, so a message_type_id given as 3 or as
                // "3" selects the feedback wording either way.
                show(context, avatar, username, jumpUrl, json.optString("tag_type_id"),
                    "3" == json.optString("message_type_id"))
            }
        }

        /**
         * @param tagTypeId 消息的标签类型（弹窗不区分）
         * @param isFb 反馈类消息（消息类型 3）
         */
        fun show(context: Context, avatar: String, username: String, jumpUrl: String, tagTypeId: String, isFb: Boolean) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_message_notify, null, false)
            Glide.with(context).load(avatar).apply(RequestOptions.circleCropTransform())
                .into(view.findViewById<ImageView>(R.id.message_notify_avatar))
            view.findViewById<TextView>(R.id.message_notify_text).text = context.getString(
                if (isFb) R.string.message_notify_feedback else R.string.message_notify_reply, username)

            // The dialog is created before the listeners so that both click handlers can dismiss
            // it.
            val dialog = AlertDialog.Builder(context).setView(view).create()
            view.findViewById<View>(R.id.message_notify_open).setOnClickListener {
                dialog.dismiss()
                SchemeUtil.handleUri(context, Uri.parse(jumpUrl))
            }
            view.findViewById<View>(R.id.message_notify_close).setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }
}
