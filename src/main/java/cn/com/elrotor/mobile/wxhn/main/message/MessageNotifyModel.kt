/*
 * This requests the message popup data from a TuiGuangApi service built for
 * MessageNotifyInterface, sending version "v2" and the stored oauth_token. It then relays the
 * observer's success, failure and finish callbacks to the caller's BaseCallbackInterface. The
 * model passes itself to NetworkObserver. A failure's BaseBean is wrapped in a MessageDialogInfo,
 * so the caller handles one type for both outcomes.
 */
package cn.com.elrotor.mobile.wxhn.main.message

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo

/**
 * CheckResult is suppressed because the value returned by subscribe is not kept.
 */
@SuppressLint("CheckResult")
class MessageNotifyModel : BaseModel() {
    fun fetchMessageDialogInfo(callbackInterface: BaseCallbackInterface<MessageDialogInfo>) {
        TuiGuangApi.createService(MessageNotifyInterface::class.java)
                .getMessageDialogInfo("v2", SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<MessageDialogInfo>(this) {
                    override fun onFailure(error: BaseBean) {
                        // The error is wrapped so that onFailure receives the same bean type as
                        // onSuccess.
                        callbackInterface.onFailure(MessageDialogInfo(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }

                    override fun onSuccess(value: MessageDialogInfo) {
                        callbackInterface.onSuccess(value)
                    }

                })
    }
}
