/*
 * When the user is logged in, this fetches message popup data through MessageNotifyModel and calls
 * MessageNotifyDialog.show once for each returned item that has a jump URL, an avatar and a
 * username. The companion object holds the entry points, and init simply delegates to
 * getMessageDialogInfo. Each call creates its own model and destroys it in the onFinish callback.
 * A failed request shows nothing.
 */
package cn.com.elrotor.mobile.wxhn.main.message

import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.main.bean.AppParamBean
import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo
import cn.com.elrotor.mobile.xhnmessage.dialog.MessageNotifyDialog

class MessageNotifyManager {
    companion object {
        /**
         * 首页打开时取一次消息弹窗
         */
        fun init(context: Context) {
            getMessageDialogInfo(context)
        }

        fun getMessageDialogInfo(context: Context) {
            // A user who is not logged in gets no request and no dialog.
            if (SharedPreferencesTools.isLogin()) {
                // The with block scopes both the fetch and destroy to this one model, so the model
                // stays alive until the request reports onFinish.
                with(MessageNotifyModel()) {
                    fetchMessageDialogInfo(object : BaseCallbackInterface<MessageDialogInfo> {
                        override fun onFinish() {
                            destroy()
                        }

                        override fun onSuccess(value: MessageDialogInfo) {
                            // A null or empty data list ends here without showing anything.
                            value.data?.let {
                                if (!it.isNullOrEmpty()) {
                                    for (item in it) {
                                        val jump_url = item.jump_url
                                        val appParam: AppParamBean =
                                            item.app_param ?: continue
                                        val avatar = appParam.avatar
                                        val username = appParam.username
                                        // A missing tag type is passed on as an empty string.
                                        val tag_type_id = item.tag_type_id ?: ""
                                        // Only the exact string "3" sets isFb; a null or any other
                                        // value, such as "03", gives false.
                                        val isFb: Boolean = "3" == item.message_type_id
                                        // An item needs a non-empty jump_url, avatar and username.
                                        // Every item that qualifies calls show, so a response with
                                        // several items calls show several times.
                                        if (!TextUtils.isEmpty(jump_url) && !TextUtils.isEmpty(
                                                avatar
                                            ) && !TextUtils.isEmpty(username)
                                        ) {
                                            MessageNotifyDialog.show(
                                                context,
                                                avatar,
                                                username,
                                                jump_url,
                                                tag_type_id,
                                                isFb
                                            )
                                        }
                                    }

                                }
                            }
                        }

                        // A failure is dropped silently: no dialog and no retry.
                        override fun onFailure(cacheAndError: MessageDialogInfo) {
                        }

                    })
                }
            }
        }
    }
}
