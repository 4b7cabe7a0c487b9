/*
 * Wraps four WatchTvApi requests so callers get results through BaseCallbackInterface instead of
 * NetworkObserver. Each load method builds an anonymous NetworkObserver bound to this model and
 * relays its events to the caller. A success passes the package on and then calls onFinish. A
 * failure wraps the BaseBean error in a new package of the requested type. A finish event is
 * forwarded as is.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage
import unnamed.WatchTvApi

/**
 * The page, type and sign strings go to WatchTvApi unchanged; this class neither checks nor
 * transforms them.
 */
class WatchTvModel : BaseModel() {
    fun loadEntrance(sign:String,callback: BaseCallbackInterface<WatchTvEntrancePackage>) {
        // Passing the model to the observer ties the request to this BaseModel instance rather
        // than to the caller's callback.
        WatchTvApi.getEntrance(sign,object : NetworkObserver<WatchTvEntrancePackage>(this@WatchTvModel) {
            override fun onSuccess(data: WatchTvEntrancePackage) {
                callback.onSuccess(data)
                // onFinish is called here explicitly, so a caller sees it right after every
                // successful delivery.
                callback.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                // The failure is reported as a package built from the error bean, so callers
                // handle one type for both outcomes. onFinish is not called here; it comes only
                // through the observer's own onFinish.
                callback.onFailure(WatchTvEntrancePackage(error))
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadIndex(callback: BaseCallbackInterface<WatchTvIndexPackage>) {
        WatchTvApi.getIndex(object : NetworkObserver<WatchTvIndexPackage>(this@WatchTvModel) {
            override fun onSuccess(data: WatchTvIndexPackage) {
                callback.onSuccess(data)
                callback.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                callback.onFailure(WatchTvIndexPackage(error))
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadLive(page:String,type:String,callback: BaseCallbackInterface<WatchTvLivePackage>) {
        // Same relay pattern as loadEntrance, with page and type passed in that order.
        WatchTvApi.getLive(page,type,object : NetworkObserver<WatchTvLivePackage>(this@WatchTvModel) {
            override fun onSuccess(data: WatchTvLivePackage) {
                callback.onSuccess(data)
                callback.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                callback.onFailure(WatchTvLivePackage(error))
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    fun loadVideoCast(type:String,callback: BaseCallbackInterface<WatchVideoCastPackage>) {
        WatchTvApi.getVideoCast(type,object : NetworkObserver<WatchVideoCastPackage>(this@WatchTvModel) {
            override fun onSuccess(data: WatchVideoCastPackage) {
                callback.onSuccess(data)
                callback.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                callback.onFailure(WatchVideoCastPackage(error))
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    /**
     * Plain string keys shared with other code; only their literal values are defined here.
     */
    companion object {
        const val tvIcon = "tv_icon"      // 电视图标
        const val tvLiveIcon = "tv_live_icon"  // 电视直播图标
        const val radioLiveIcon = "radio_live_icon"   // 广播直播图标
    }
}
