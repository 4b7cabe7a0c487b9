/*
 * The companion keeps the config in memory and fills it lazily from the tg_appinfo preference the
 * first time a switch is asked. init asks AppinfoModel for a fresh copy. On a success that carries
 * data, it replaces the memory copy and writes that copy's JSON back to the preference.
 */
package cn.com.elrotor.mobile.common.appinfo

import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils

/**
 * 应用在用户增长平台的配置（推广、积分开关）。init() 请求并缓存到 tg_appinfo，
 * 开关按最近一次缓存的配置判断；没有配置时都关闭。
 */
class AppInfoManager(context: Context) {

    companion object {
        private const val PREF_KEY = "tg_appinfo"
        private var appInfo: AppInfoBean.DataBean? = null

        private fun getAppInfo(): AppInfoBean.DataBean? {
            // Only a null field triggers the read, so while the preference is empty it is read
            // again on every call.
            if (appInfo == null) {
                val json = SharedPreferencesTools.getCommonDataString(PREF_KEY, "")
                if (!TextUtils.isEmpty(json)) {
                    appInfo = GsonUtils.fromLocalJson(json, AppInfoBean.DataBean::class.java)
                }
            }
            return appInfo
        }

        //积分
        fun isPointsEnabled(): Boolean = getAppInfo()?.isPoints == 1

        //签到得积分，随积分开关
        fun isSignEnabled(): Boolean = isPointsEnabled()

        //用户增长：积分或推广任一开启
        fun isUserGrowEnabled(): Boolean {
            val info = getAppInfo()
            // Example: isPoints 0 with isPromote 1 gives true here, while isPointsEnabled and
            // isSignEnabled give false.
            return info != null && (info.isPoints == 1 || info.isPromote == 1)
        }
    }

    fun init() {
        AppinfoModel().loadAppInfo(object : BaseCallbackInterface<AppInfoBean> {
            override fun onSuccess(data: AppInfoBean) {
                // A response without data changes nothing, and the cached config stays.
                if (data.data != null) {
                    appInfo = data.data
                    SharedPreferencesTools.setCommonDataString(PREF_KEY, GsonUtils.toJson(data.data))
                }
            }

            // On failure, the memory and stored config stay as they are.
            override fun onFailure(cacheAndError: AppInfoBean) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Reads the preference directly rather than the memory copy.
     */
    fun getAppInfoJson(): String = SharedPreferencesTools.getCommonDataString(PREF_KEY, "")
}
