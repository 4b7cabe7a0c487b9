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
     * des  用于点击直播标题跳转直播间
     * @param onClickLiveListener
     */
    fun setOnClickLiveListener(onClickLiveListener: OnClickLiveListener)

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
     * Tells the player it is shown on a news detail page. It is set separately from the
     * special-topic mode flag.
     */
    fun setNewsDetail(isNewsDetail: Boolean)

    /**
     * Container that holds the player view. Unlike the Context parameters across this interface,
     * it cannot be null.
     */
    fun setVideoParent(videoParent: ViewGroup)

    /**
     * @param isZhuanti 是否是专题播放模式
     */
    fun setSpecialTopicMode(isZhuanti: Boolean)

    /**
     * video内部引用缓存,节省ps
     */
    fun getVideoView(): View

    /**
     * des 绑定Activity
     * @param activity
     */
    fun bindActivity(activity:Activity)

    /**
     * des 设置占位图
     * @param image
     */
    fun setPlaceholderImage(image:Int)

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
     * des
     * @param viewGroup 保存视图的容器 需要展示的的容器
     * @param isLiveVideo 是否是视频直播
     * @param context 使用的context
     */
    fun playVideoIn(context: Context?,viewGroup: ViewGroup, isLiveVideo: Boolean)


    /**
     * 播放中
     */
    fun isPlaying():Boolean

    /**
     * 释放播放器
     */
    fun releasePlayer()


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
