/*
 * Items are taken from playList by position and handed to the IAudioPlayerService found through
 * RouteServiceManager; playback calls do nothing when no player is provided. stateCallback watches
 * the player's playState, keeps the bar button selected while an item of this list plays, and
 * posts AudioPlayEvent only when that flag changes. playState 1 is treated as playing and 2 as
 * paused. release must be called to unhook the callback; stop only halts the player.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayEvent
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews
import com.evnedor.wxhn.activity.R

/**
 * Plays the audio list through the floating audio player: a news with an MP3 plays it, one
 * without is read aloud. The player bar of the list's page shows what plays and pauses or
 * resumes it; AudioPlayEvent tells whether an item of this list is playing.
 */
class SoundManager(
    private val context: Context?,
    contentView: View?,
    private var playList: List<TodayNews>,
    var curPlayPosition: Int
) {
    private val player: IAudioPlayerService? =
        RouteServiceManager.provide(IAudioPlayerService::class.java, "/audio/audioplayerservice")
    private val title: TextView? = contentView?.findViewById(R.id.audio_play_title)
    private val playButton: View? = contentView?.findViewById(R.id.audio_play_btn)
    /**
     * The last value posted; it starts false, so the first event is sent only once an item of this
     * list plays.
     */
    private var playing = false

    private val stateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // playId is compared with the IDs of the current playList, so after setPlayList an
            // item of the old list no longer counts as ours.
            val nowPlaying = player!!.playState.get() == 1 && isOurs()
            playButton?.isSelected = nowPlaying
            if (nowPlaying != playing) {
                playing = nowPlaying
                RxBus.getDefault().post(AudioPlayEvent(nowPlaying))
            }
        }
    }

    init {
        player?.playState?.addOnPropertyChangedCallback(stateCallback)
        playButton?.setOnClickListener { togglePlay() }
    }

    fun setPlayList(list: List<TodayNews>, position: Int) {
        playList = list
        curPlayPosition = position
    }

    fun play(position: Int) {
        // Positions outside the list are ignored, leaving curPlayPosition and the title unchanged.
        if (player == null || position < 0 || position >= playList.size) {
            return
        }
        curPlayPosition = position
        val news = playList[position]
        title?.text = news.Title
        // An empty or null AudioUrl sends the picture and Content for reading aloud; otherwise
        // AudioUrl is sent instead.
        if (TextUtils.isEmpty(news.AudioUrl)) {
            player.startAudio(context, AudioFloatBean(1, news.ID, news.pic, news.Title, news.Content))
        } else {
            player.startAudio(context, AudioFloatBean(2, news.ID, news.Title, news.AudioUrl))
        }
    }

    /**
     * The player bar's button: pauses what plays, resumes what is paused, else plays the current
     * item.
     */
    private fun togglePlay() {
        when {
            // isOurs() is false without a player, so player!! runs only when one exists; a playing
            // or paused item of another list falls through to play().
            isOurs() && player!!.playState.get() == 1 -> player.pause()
            isOurs() && player!!.playState.get() == 2 -> player.resume()
            else -> play(curPlayPosition)
        }
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        player?.playState?.removeOnPropertyChangedCallback(stateCallback)
    }

    /**
     * Whether the player holds an item of this list.
     */
    private fun isOurs(): Boolean {
        val id = player?.playId ?: return false
        return id.isNotEmpty() && playList.any { it.ID == id }
    }
}
