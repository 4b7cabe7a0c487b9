/*
 * Routed service that backs IVideoPlayerService with one VideoPlayer held in a field. setup,
 * playVideoIn or createPlayerView must run first, because they build the player and record its
 * container. Until then most calls are skipped through safe calls, while isPlaying and
 * getVideoView throw. Several interface methods only forward to a public method of the same
 * meaning, such as setVideoParent to changePlayMode. stop clears the container but keeps the
 * player reference.
 */
package cn.com.elrotor.mobile.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService
import cn.com.elrotor.mobile.common.router.video.OnClickLiveListener
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/video_player/service")
class VideoPlayerService : IVideoPlayerService {

    /**
     * Set together with videoPlayer and read only by getContainer; stop resets it to null.
     */
    private var videoContainer: View? = null
    /**
     * Replaced on each setup or createPlayerView. The earlier instance is not stopped here, and
     * listeners set on it do not carry over.
     */
    private var videoPlayer: VideoPlayer? = null


    override fun init(context: Context?) {

    }

    /**
     * Reaches only the current player, so call it after setup.
     */
    override fun setVideoPlayListener(onPlayListener: VideoPlayListener) {
        videoPlayer?.setVideoPlayListener(onPlayListener)
    }

    override fun startPlay() {
        videoPlayer?.start()
    }

    override fun setOnClickLiveListener(onClickLiveListener: OnClickLiveListener) {
        videoPlayer?.setLiveClickListener(onClickLiveListener)
    }

    override fun setShoucangIcon(favImage: Int) {
        videoPlayer?.setFavImage(favImage)
    }

    /**
     * The player shows no placeholder image, so there is none to set.
     */
    override fun setPlaceholderImage(image: Int) {
    }

    fun setup(
        context: Context?,
        xhnVideoView: ViewGroup,
        isLiveVideo: Boolean
    ) {
        // The three-argument constructor takes the live flag; createPlayerView uses the
        // two-argument one without it.
        videoPlayer = VideoPlayer(context, xhnVideoView, isLiveVideo)
        videoContainer = xhnVideoView
    }

    override fun playVideoIn(context: Context?, viewGroup: ViewGroup, isLiveVideo: Boolean) {
        setup(context, viewGroup, isLiveVideo)
    }

    override fun createPlayerView(
        context: Context?,
        xhnVideoView: ViewGroup
    ) {
        videoPlayer = VideoPlayer(context, xhnVideoView)
        videoContainer = xhnVideoView
    }

    fun getContainer(): View? {
        return videoContainer
    }

    fun changePlayMode(videoParent: ViewGroup) {
        videoPlayer?.changePlayMode(videoParent)
    }

    override fun setVideoParent(videoParent: ViewGroup) {
        changePlayMode(videoParent)
    }

    override fun isPlaying(): Boolean {
        // The non-null assertion throws NullPointerException if no player was created yet.
        return videoPlayer!!.isPlaying()
    }

    override fun pause() {
        videoPlayer?.pause()
    }

    override fun resume() {
        videoPlayer?.resume()
    }

    fun setIsZhuanti(isZhuanti: Boolean) {
       videoPlayer?.setIsZhuanti(isZhuanti)
    }

    override fun setSpecialTopicMode(isZhuanti: Boolean) {
        setIsZhuanti(isZhuanti)
    }

    fun setIsNewsDetail(isNewsDetail: Boolean) {
        videoPlayer?.setIsNewsDetail(isNewsDetail)
    }

    override fun setNewsDetail(isNewsDetail: Boolean) {
        setIsNewsDetail(isNewsDetail)
    }

    /**
     * Returns the player itself, not the container passed to setup; null before setup.
     */
    override fun getPlayerView() :View? {
        return videoPlayer
    }

    /**
     * Throws before setup.
     */
    override fun getVideoView(): View {
        return getPlayerView()!!
    }

    override fun bindActivity(activity: Activity) {
        videoPlayer?.bindActivity(activity)
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        videoPlayer?.setAutoPlay(autoPlay)
    }

    override fun stop() {
        videoPlayer?.stop()
        // Only the container is dropped. videoPlayer stays, so getPlayerView and later calls still
        // reach the stopped player.
        videoContainer = null
    }

    override fun releasePlayer() {
        // Releasing is the same as stopping here.
        stop()
    }

    fun quitWindowFullscreen(activity: Activity) {
        videoPlayer?.quitWindowFullscreen(activity)
    }

    override fun playVideoPackage(
        videoPackage: VideoPackage,
        onClickVideoShareListener: OnClickVideoShareListener?,
        onClickVideoSwitchListener: OnClickVideoSwitchListener?,
        onClickVideoBackListener: OnClickVideoBackListener?,
        onClickShoucangListener: OnClickShoucangListener?,
        onClickVideoCloseUpListener: OnClickVideoCloseUpListener?
    ) {
        // Hands the package and listeners, nulls included, to the player; nothing happens before
        // setup.
        videoPlayer?.setClickListeners(
            videoPackage,
            onClickVideoShareListener,
            onClickVideoSwitchListener,
            onClickVideoBackListener,
            onClickShoucangListener,
            onClickVideoCloseUpListener
        )
    }
}
