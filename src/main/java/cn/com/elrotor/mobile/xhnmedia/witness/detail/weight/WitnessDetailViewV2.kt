/*
 * Shows one witness video entry (thumbnail, author avatar, like count and share, comment and
 * content buttons) and also serves as a control component of a video player. setDataToView binds
 * the Witness, wires the listeners, loads the images and starts the loading animation. After that,
 * the player calls onPlayStateChanged, which stops the animation and hides the thumbnail once
 * playback starts. The view is tied to an audio player service both ways: starting video pauses
 * that service, and a change of the service's playState to 1 pauses the video through the
 * ControlWrapper received in attach.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2Binding
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessContentDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.zan.WitnessZanUtil
import com.bumptech.glide.Glide
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L
import com.like.LikeButton
import com.like.OnLikeListener
import com.elrotor.xhn.social_sdk_library.CustomShare
import kotlin.math.abs

class WitnessDetailViewV2 : BaseViewImpl<WitnessDetailViewV2Binding, Witness>, IControlComponent, View.OnClickListener {

    /**
     * Set only by attach and null until then, so every use checks it first.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * Position of the last ACTION_DOWN in view pixels, compared with ACTION_UP in onTouchEvent.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Stays 0 until setDataToView reads the scaled touch slop; while it is 0, no distance is below
     * it, so no tap counts as a click.
     */
    private var touchSlop = 0
    /**
     * Looked up by route path and may be null, which is why its uses go through safe calls.
     */
    private val audioPlayerService =
        RouteServiceManager.provide(IAudioPlayerService::class.java, "/audio/audioplayerservice")
    /**
     * Reacts to every change of the audio service's playState, but only the value 1 pauses the
     * video; this mirrors the STATE_PLAYING branch, which pauses the audio service.
     */
    private val playStateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (audioPlayerService.playState.get() == 1) {
                if (controlWrapper != null) {
                    controlWrapper!!.pause()
                }
            }
        }
    }

    /**
     * The callback is registered at construction and again in each onAttachedToWindow;
     * onDetachedFromWindow removes it.
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        audioPlayerService?.playState?.addOnPropertyChangedCallback(playStateCallback)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        audioPlayerService?.playState?.addOnPropertyChangedCallback(playStateCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        audioPlayerService?.playState?.addOnPropertyChangedCallback(playStateCallback)
    }

    override fun onDetachedFromWindow() {
        // Removed before the superclass detaches, so detached views stop pausing the player.
        audioPlayerService?.playState?.removeOnPropertyChangedCallback(playStateCallback)
        super.onDetachedFromWindow()
    }

    override fun getView(): WitnessDetailViewV2 {
        return this
    }

    /**
     * 开始loading动画
     */
    private fun startLoadingAnimation() {
        // Skipped when the layout has no loading_view; the cast assumes its drawable is an
        // AnimationDrawable.
        if (findViewById<ImageView>(R.id.loading_view) != null) {
            findViewById<ImageView>(R.id.loading_view).visibility = VISIBLE
            (findViewById<ImageView>(R.id.loading_view).drawable as AnimationDrawable).start()
        }
    }

    private fun stopLoadingAnimation() {
        if (findViewById<ImageView>(R.id.loading_view) != null) {
            findViewById<ImageView>(R.id.loading_view).visibility = GONE
            (findViewById<ImageView>(R.id.loading_view).drawable as AnimationDrawable).stop()
        }
    }

    /**
     * The stored wrapper is what playStateCallback and onRootClick use to control playback.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                L.e("STATE_IDLE " + hashCode())
                // Going back to idle shows the thumbnail again over the video area.
                findViewById<ImageView>(R.id.iv_thumb).visibility = View.VISIBLE
            }
            VideoView.STATE_PREPARED -> {
                L.e("STATE_PREPARED " + hashCode())
            }
            VideoView.STATE_PLAYING -> {
                L.e("STATE_PLAYING " + hashCode())
                // Playing stops the loading animation started in setDataToView, hides the play
                // button and thumbnail, then pauses the audio service.
                stopLoadingAnimation()
                findViewById<ImageView>(R.id.play_btn).visibility = GONE
                findViewById<ImageView>(R.id.iv_thumb).visibility = GONE
                if (audioPlayerService != null) {
                    audioPlayerService!!.pause()
                }
            }
            VideoView.STATE_PAUSED -> {
                L.e("STATE_PAUSED " + hashCode())
                // The thumbnail stays hidden on pause so the paused frame remains visible under
                // the play button.
                findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
                findViewById<ImageView>(R.id.play_btn).visibility = View.VISIBLE
            }
            VideoView.STATE_ERROR -> {
                L.e("STATE_ERROR " + hashCode())
                // Errors only show a toast; the other views keep their state.
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onRootClick(view: View) {
        // Toggles between play and pause; does nothing before attach.
        if (controlWrapper != null)
            controlWrapper!!.togglePlay()
    }

    /**
     * 按下与抬起的位移都小于touchSlop时视为一次点击
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Example with touchSlop 8: a press at (100,200) released at (105,196) moves 5 and 4, both
        // under 8, so performClick runs; a release at (110,200) moves 10 and is not a click.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP;
                // every other action returns false.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upx = event.x.toInt()
                val upY = event.y.toInt()
                if (abs(upx - downX) < touchSlop &&
                    abs(upY - downY) < touchSlop
                ) {
                    performClick()
                }
            }
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both share calls use url when it is non-empty and otherwise the video address; which
            // one runs depends on BaseApplication.sIsXinhunan.
            R.id.btn_share -> if (BaseApplication.sIsXinhunan) {
                CustomShare.shareWithFlags(
                    context as Activity,
                    viewModel.title,
                    viewModel.content,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.video,
                    viewModel.picture, false, true
                )
            } else {
                CustomShare.shareWithOptions(
                    context as Activity,
                    viewModel.title,
                    viewModel.content,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.video,
                    viewModel.picture, false, true,
                    true
                )
            }
            R.id.head_ll -> {
                // Opening the personal page is skipped for entries that came from the news list.
                if (!viewModel.isFromNewsList) {
                    RxBus.getDefault().post(JumpWitnessPersonal())
                }
            }
            R.id.comment_ll -> {
                if (context != null) {
                    // Opens the comment list for this witness's id.
                    WitnessCommentListDialog.show(context, viewModel.id)
                }
            }
            R.id.btn_title_content -> {
                if (context != null) {
                    WitnessContentDialog.show(context, viewModel.title, viewModel.content)
                }
            }
        }
    }

    override fun setViewLayoutId(): Int {
        return R.layout.witness_detail_view_v2
    }

    /**
     * This must run before taps are recognised, because it is the only place touchSlop is set.
     */
    override fun setDataToView(data: Witness) {
        dataBinding.witness = data
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        dataBinding.headLayout.setOnClickListener(this)
        dataBinding.commentLayout.setOnClickListener(this)
        dataBinding.btnTitleContent.setOnClickListener(this)
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                // Disabling the button after one like blocks repeated likes; the count is raised
                // locally, so an upvote of "12" shows "13", and the like is then sent through
                // WitnessZanUtil. parseInt throws if upvote is not a number.
                dataBinding.likeButton.isEnabled = false
                dataBinding.tvZanCount.text =
                    (Integer.parseInt(viewModel.upvote) + 1).toString()
                WitnessZanUtil.likeVideo(viewModel.id)
            }

            // Unliking does nothing, since the button is disabled as soon as it is liked.
            override fun unLiked(likeButton: LikeButton?) {

            }
        })
        // Entries already liked start with the button disabled.
        dataBinding.likeButton.isEnabled = !viewModel.isZan
        // The placeholder shows until the picture loads, and the thumbnail stays visible until
        // playback starts.
        Glide.with(context).load(viewModel.picture).placeholder(R.mipmap.witness_video_bg)
            .into(dataBinding.ivThumb)
        CommonTools.loadCircleBorderImage(
            context,
            viewModel.avator,
            dataBinding.ivHead,
            R.drawable.icon_witness_head,
            R.drawable.icon_witness_head,
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        // Runs until onPlayStateChanged reports STATE_PLAYING.
        startLoadingAnimation()
    }

    /**
     * Progress updates from the player are ignored.
     */
    override fun setProgress(duration: Int, position: Int) {
    }

}
