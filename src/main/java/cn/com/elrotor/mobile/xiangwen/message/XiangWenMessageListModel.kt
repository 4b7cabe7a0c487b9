/*
 * Fetches the message tag types for the current user in one request and hands them to listeners as
 * a list of view models. The request sends fixed argument strings and the stored oauth_token, with
 * no page number, so every load asks for the same whole list.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.annotation.SuppressLint
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean

/**
 * 说明：消息提醒
 */

class XiangWenMessageListModel : MvvmBaseModel<XiangWenMessageBean, List<BaseViewModel>>(false, "xiangwen_my_message_model", null) {
    override fun onSuccess(t: XiangWenMessageBean, isLoadFromCache: Boolean) {
        val modelList = ArrayList<BaseViewModel>()
        // The entries of t.data are passed on as they are, in response order.
        modelList.addAll(t.data)
        notifyResultToListeners(t, modelList, isLoadFromCache)
    }

    @SuppressLint("CheckResult")
    override fun load() {
        // Uses TuiGuangApi rather than the TsApi service used by the interaction list.
        TuiGuangApi.createService(XiangWenApiInterface::class.java)
            .getMessageTagTypes(
                "v2",
                "9",
                "3",
                (SharedPreferencesTools.getUserInfo("oauth_token"))
            ).subscribe(
                BaseObserver<XiangWenMessageBean>(this@XiangWenMessageListModel, this@XiangWenMessageListModel))

    }

    override fun onFailure(e: ResponseThrowable) {
        // Only the throwable's message is passed on to loadFail.
        loadFail(e.message)
    }
}
