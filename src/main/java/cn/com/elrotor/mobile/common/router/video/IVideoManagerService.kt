/*
 * Declares an ARouter provider contract for page-scoped video: a page passes its Context to
 * prepare, pause, resume and release its video, and onBackPressed returns true when it consumed
 * the press.
 */
package cn.com.elrotor.mobile.common.router.video

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IVideoManagerService : IProvider {
    fun prepareVideo(context: Context?)

    /**
     * 页面销毁时释放它的视频
     */
    fun releaseVideo(context: Context?)

    fun getVideoTag():String

    fun openVideoList(context: Context?)

    fun isVideoEnabled():Boolean

    fun clearVideoCache(context: Context?)

    /**
     * 页面的生命周期交给正在播放的视频
     */
    fun pauseVideo(context: Context?)

    fun resumeVideo(context: Context?)

    /**
     * 全屏播放时退出全屏，返回 true 表示已处理返回键
     */
    fun onBackPressed(): Boolean
}
