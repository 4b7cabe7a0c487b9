/*
 * Process-wide one-shot locator. getInstance builds a single LocationClient set up for one
 * high-accuracy fix in bd09ll coordinates with the full address, and start() requests a fix. The
 * listener stops the client, stores the coordinates and address through SharedPreferencesTools,
 * and posts LocationSuccessEvent on RxBus. A screen that adds this object as a lifecycle observer
 * stops any pending request when that screen is destroyed.
 */
package cn.com.elrotor.mobile.baidumap

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * 百度定位：start() 定位一次，定到位置后存下经纬度和地址并发出 LocationSuccessEvent；
 * 所在界面销毁时停止定位。
 */
class BaiduLocationManager private constructor(context: Context) : LifecycleObserver {
    /**
     * The application context is kept, so the singleton holds no activity, whatever context the
     * first caller passes.
     */
    private val locationClient = LocationClient(context.applicationContext)

    init {
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("bd09ll")
        option.setAddrType("all")
        // 0：只定位一次
        option.setScanSpan(0)
        locationClient.setLocOption(option)
        locationClient.registerLocationListener(BDLocationListener { handleLocation(it) })
    }

    fun start() {
        // Calling start again while a request is running does nothing; it does not restart the
        // request.
        if (!locationClient.isStarted) {
            locationClient.start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        locationClient.stop()
    }

    private fun handleLocation(location: BDLocation) {
        // 每次只定位一次，停下后下次 start() 重新定位
        locationClient.stop()
        // Only GPS and network fixes are saved. Any other result type is dropped with no event, so
        // LocationSuccessEvent listeners never hear of it.
        if (location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeNetWorkLocation) {
            SharedPreferencesTools.setLocation(location.latitude.toString(), location.longitude.toString())
            SharedPreferencesTools.setLocationAddress(
                location.city ?: "",
                location.province ?: "",
                location.street ?: "",
                location.addrStr ?: "",
                location.district ?: "",
                location.adCode ?: ""
            )
            RxBus.getDefault().post(LocationSuccessEvent())
        }
    }

    companion object {
        @Volatile
        private var instance: BaiduLocationManager? = null

        fun getInstance(context: Context): BaiduLocationManager {
            // Double-checked locking on the volatile field. Only the first caller's context is
            // used; later contexts are ignored.
            return instance ?: synchronized(this) {
                instance ?: BaiduLocationManager(context).also { instance = it }
            }
        }
    }
}
