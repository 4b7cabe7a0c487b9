/*
 * Requests the two upload configurations through QiNiuVideoApi and relays the outcome to the
 * caller's BaseCallbackInterface. Each request wraps the callback in a NetworkObserver built with
 * this model, so both methods follow one pattern. Failure, finish and success are forwarded, and
 * success also signals finish itself.
 */
package cn.com.elrotor.mobile.qiniu.api

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage

import unnamed.QiNiuVideoApi

class QiNiuModel : BaseModel() {
    fun requestS3UploadConfig(callbackInterface: BaseCallbackInterface<S3UploadConfigPackage>) {
        QiNiuVideoApi.getS3UploadConfig(object : NetworkObserver<S3UploadConfigPackage>(this) {
            override fun onFailure(error: BaseBean) {
                // The error BaseBean is wrapped in the package type so the callback keeps one
                // type; its data stays null.
                callbackInterface.onFailure(S3UploadConfigPackage(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: S3UploadConfigPackage) {
                callbackInterface.onSuccess(data)
                // Finish is sent right after success, as well as from the observer's own onFinish.
                callbackInterface.onFinish()

            }
        })
    }

    fun requestPLUploadConfig(callbackInterface: BaseCallbackInterface<PLUploadConfigPackage>) {
        QiNiuVideoApi.getPLUploadConfig(object : NetworkObserver<PLUploadConfigPackage>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(PLUploadConfigPackage(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: PLUploadConfigPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()

            }
        })
    }
}
