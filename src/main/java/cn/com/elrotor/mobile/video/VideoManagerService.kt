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

    /**
     * True when VideoManager consumed the back press.
     */
    override fun onBackPressed(): Boolean {
        return VideoManager.onBackPressed()
    }
}
