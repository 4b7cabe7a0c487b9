package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.common.beans.VideoPackage

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *
 * des：抽象化VideoPlayer
 *
 */
interface IVideoPlayerService : IProvider {

    /**
     * Sets the video package to play, and plays it at once when auto play is on. Only the package is required. Every click listener
     * is nullable, so a caller may pass null for any action it does not handle.
     */
    fun playVideoPackage(videoPackage: VideoPackage, onClickVideoShareListener: OnClickVideoShareListener?
                         , onClickVideoSwitchListener: OnClickVideoSwitchListener?
                         , onClickVideoBackListener: OnClickVideoBackListener?
                         , onClickShoucangListener: OnClickShoucangListener?
                         , onClickVideoCloseUpListener: OnClickVideoCloseUpListener?
    )

    /**
     * des 绑定Activity
     * @param activity
     */
    fun bindActivity(activity:Activity)

    /**
     * des 设置播放器监听事件
     * @param videoPlayListener
     */
    fun setVideoPlayListener(videoPlayListener: VideoPlayListener)

    /**
     *des 创建播放器
     * @param context
     * @param viewGroup 保存视图的 容器
     */
    fun createPlayerView(context: Context?, viewGroup: ViewGroup)

    /**
     * des videoPlayView 持有 引用 方便 使用
     * @return
     */
    fun getPlayerView(): View?


    /**
     * 播放中
     */
    fun isPlaying():Boolean


    /**
     * 播放暂停
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()


    /**
     * 停止播放
     */
    fun stop()

    fun setAutoPlay(autoPlay: Boolean)

    /**
     * 开始播放已设置的视频
     */
    fun startPlay()

    /**
     * des 播放器上收藏按钮的图标
     */
    fun setShoucangIcon(icon: Int)
}
