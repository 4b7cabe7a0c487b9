/*
 * Keeps one instance, built on the first getInstance call and returned from then on. The preload
 * hooks hold no state, so callers can call them at any time, and getPlayUrl returns the very
 * string it is given.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.util.cache

import android.content.Context

/**
 * Fetching the short videos ahead: none is fetched, so pausing, resuming and removing it do
 * nothing, and a video plays from its own address.
 */
class PreloadManager private constructor() {
    fun pausePreload(position: Int, isReverse: Boolean) {
    }

    fun resumePreload(position: Int, isReverse: Boolean) {
    }

    fun removeAllPreloadTask() {
    }

    fun getPlayUrl(url: String): String = url

    companion object {
        private var instance: PreloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): PreloadManager {
            return instance ?: PreloadManager().also { instance = it }
        }
    }
}
