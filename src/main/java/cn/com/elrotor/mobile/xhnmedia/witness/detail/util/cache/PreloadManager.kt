package cn.com.elrotor.mobile.xhnmedia.witness.detail.util.cache

import android.content.Context

/**
 * Keeps which videos the player should fetch ahead, and pauses that while the pages move. There is
 * no local video cache in this build (no caching proxy is served), so a video plays from its own
 * address.
 */
class PreloadManager private constructor() {
    /** Whether fetching ahead is under way, and from which position and direction. */
    var isPaused = false
        private set
    var position = 0
        private set
    var isReverse = false
        private set

    fun pausePreload(position: Int, isReverse: Boolean) {
        isPaused = true
        this.position = position
        this.isReverse = isReverse
    }

    fun resumePreload(position: Int, isReverse: Boolean) {
        isPaused = false
        this.position = position
        this.isReverse = isReverse
    }

    fun removeAllPreloadTask() {
        isPaused = true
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
