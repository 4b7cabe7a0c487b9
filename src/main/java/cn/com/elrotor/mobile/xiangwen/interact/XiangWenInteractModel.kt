/*
 * Loads one page of interaction items for the current user and turns the response into the list of
 * view models passed to listeners. load picks the endpoint from listType: getMyGovComments when it
 * equals BR.TYPE_OFFICIAL_REPLY, otherwise getMyMessages. Each request sends the current
 * pageNumber and the stored oauth_token. A BaseObserver is built with this model for both of its
 * arguments.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.annotation.SuppressLint
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.BR
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean

class XiangWenInteractModel(type : Int) : MvvmBaseModel<XiangWenInteractBean, List<BaseViewModel>>(true, "xiangwen_interact_model", null, 1){
    // type 0 互动提醒，1 会员消息
    private val listType = type

    override fun onSuccess(t: XiangWenInteractBean, isLoadFromCache: Boolean) {
        val modelList = ArrayList<BaseViewModel>()
        // A response with null data still notifies listeners, but with an empty list.
        if(t.data != null) {
            // The !! is needed because the compiler cannot smart-cast the data property after the
            // null check above.
            modelList.addAll(t.data!!.list)
        }
        notifyResultToListeners(t, modelList, isLoadFromCache)
    }

    @SuppressLint("CheckResult")
    override fun load() {
        // Any listType other than BR.TYPE_OFFICIAL_REPLY, including an unexpected value, falls
        // through to getMyMessages.
        if(listType == BR.TYPE_OFFICIAL_REPLY){
            TsApi.createService(XiangWenApiInterface::class.java)
                .getMyGovComments(pageNumber.toString(),
                    (SharedPreferencesTools.getUserInfo("oauth_token"))
                ).subscribe(
                    BaseObserver<XiangWenInteractBean>(this@XiangWenInteractModel, this@XiangWenInteractModel))
        }else{
            TsApi.createService(XiangWenApiInterface::class.java)
                .getMyMessages(pageNumber.toString(), (SharedPreferencesTools.getUserInfo("oauth_token")))
                .subscribe(
                    BaseObserver<XiangWenInteractBean>(this@XiangWenInteractModel, this@XiangWenInteractModel))
        }

    }

    override fun onFailure(e: ResponseThrowable) {
        // Only the throwable's message is passed on to loadFail.
        loadFail(e.message)
    }
}
