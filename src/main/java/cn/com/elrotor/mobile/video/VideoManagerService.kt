package cn.com.elrotor.mobile.video

import android.content.Context

import cn.com.elrotor.mobile.common.router.video.IVideoManagerService

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Routed service; each hook forwards to the static VideoManager.
 */
@Route(path = "/video_manager/service")
class VideoManagerService : IVideoManagerService {
    override fun init(context: Context?) {

    }

    /**
     * The provider's set-up; VideoManager itself takes a player when the player starts.
     */
    override fun prepareVideo(context: Context?) {
        init(context)
    }

    override fun resumeVideo(context: Context?) {
        VideoManager.onActivityResume(context)
    }

    override fun pauseVideo(context: Context?) {
        VideoManager.onActivityPause(context)
    }

    fun stopPlayer(context: Context?) {
        // Uses the current instance only; does nothing when none exists.
        VideoManager.getInstance()?.stop()
    }

    override fun releaseVideo(context: Context?) {
        VideoManager.onActivityDestroy(context)
    }

    fun getName(): String {
        return "XhnVideo"
    }

    override fun getVideoTag(): String {
        return getName()
    }

    /**
     * Opens nothing: the video list opens from a news (IntentUtil, a news of type 4).
     */
    override fun openVideoList(context: Context?) {
    }

    override fun isVideoEnabled(): Boolean {
        return true
    }

    /**
     * Deletes the videos kept on the device, as IVideoService does.
     */
    override fun clearVideoCache(context: Context?) {
        if (context != null) {
            VideoServiceImpl().clearVideoCache(context)
        }
    }

    /**
     * True when VideoManager consumed the back press.
     */
    override fun onBackPressed(): Boolean {
        return VideoManager.onBackPressed()
    }
}
