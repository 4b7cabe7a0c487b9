package cn.com.elrotor.mobile.common.router.video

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
}
