/*
 * Fetches the type list for a class id through XiangYingApi.getTypeList and reports it to a
 * BaseCallbackInterface. On failure, the error is wrapped in a XiangYingTypeBean, and onFailure
 * then onFinish run on whatever thread invokes the observer. On success, the bean is passed
 * through Observable.just and observeOn before onSuccess and then onFinish are called.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class XiangYingTypeMode: BaseModel(){
    fun loadTypes(classId: String, callbackInterface: BaseCallbackInterface<XiangYingTypeBean>) {
        XiangYingApi.getTypeList(classId, object : NetworkObserver<XiangYingTypeBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(XiangYingTypeBean(error))
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: XiangYingTypeBean) {
                // deliver the result on the main thread
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( object: Consumer<XiangYingTypeBean>{
                            override fun accept(t: XiangYingTypeBean?) {
                                callbackInterface.onSuccess(data)
                                callbackInterface.onFinish()
                            }
                        })
            }
        })
    }
}
