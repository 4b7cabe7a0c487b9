package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider for video management. Every Context parameter here is nullable, so
 * implementations must accept null.
 */
interface IVideoManagerService : IProvider {
    fun prepareVideo(context: Context?)

    fun releaseVideo(context: Context?)

    fun getVideoTag():String

    fun openVideoList(context: Context?)

    fun isVideoEnabled():Boolean

    fun clearVideoCache(context: Context?)

    /**
     * 页面的生命周期交给正在播放的视频
     */
    fun onActivityResume(activity: Activity)

    fun onActivityPause(activity: Activity)

    fun onActivityDestroy(activity: Activity)

    /**
     * 全屏播放时退出全屏，返回 true 表示已处理返回键
     */
    fun onBackPressed(): Boolean

    fun pauseVideo(context: Context?) {}

    fun resumeVideo(context: Context?) {}
}
