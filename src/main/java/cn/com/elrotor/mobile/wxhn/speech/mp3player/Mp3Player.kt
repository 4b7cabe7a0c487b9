/*
 * Plays one audio source at a time through a single shared ManagedMediaPlayer, reached via
 * getInstance. play() lazily builds the player, resets it, sets the source and starts asynchronous
 * preparation. onPrepared then calls start(), so playback begins without a further call.
 * pausePlayback, resume and stop check the wrapper's tracked status, so platform calls are made
 * only from matching states. After an error or release the player is discarded, and the next
 * play() builds a fresh one.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.widget.MyToast
import java.io.IOException

/**
 *
 *
 * @Description: Mp3 音频播放器
 */
class Mp3Player : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener {
    private val TAG = "Mp3Player"
    private var mediaPlayer: ManagedMediaPlayer? = null
    private var stateListener: MediaPlayStateListener? = null
    /**
     * Reports STOPPED when no player exists, for example before the first play() or after
     * release(), so the state-guarded methods then do nothing.
     */
    private val status: ManagedMediaPlayer.Status
        get() = if (mediaPlayer != null) {
            mediaPlayer!!.getStatus()
        } else ManagedMediaPlayer.Status.STOPPED
    private fun initPlayer() {
        mediaPlayer = ManagedMediaPlayer()
        mediaPlayer!!.setWakeMode(BaseApplication.INSTANCE, PowerManager.PARTIAL_WAKE_LOCK)
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnCompletionListener(this)
        mediaPlayer!!.setOnPreparedListener(this)
        mediaPlayer!!.setOnErrorListener(this)
        // The listener reaches the player only here, so one set after the player exists is not
        // applied until after release() and a later play().
        if (stateListener != null) {
            mediaPlayer!!.setPlayStateListener(stateListener!!)
        }
    }

    private fun setDataSourceAndPrepare(dataSource: String) {
        try {
            mediaPlayer?.setDataSource(dataSource)
            mediaPlayer?.prepareAsync()
            Handler().post(Runnable { MyToast.show("资源准备中,请稍后") })
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, "该资源无法播放")
            Handler().post(Runnable { MyToast.show("该资源无法播放") })
        }
    }

    fun getMediaPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    fun pausePlayback() {
        if (status == ManagedMediaPlayer.Status.STARTED) {
            mediaPlayer?.pause()
        }
    }

    fun play(source: AudioFloatBean?) {
        if (source == null) {
            Log.e(TAG, "没有可用资源")
            return
        }
        if (mediaPlayer == null) {
            initPlayer()
        }
        // Returns the player to IDLE so a new source can be set even if one was already loaded or
        // played.
        mediaPlayer!!.reset()
        setDataSourceAndPrepare(source.audioUrl)
    }

    fun release() {
        if (mediaPlayer == null) {
            return
        }
        Log.d(TAG, "release")
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun resume() {
        if (status == ManagedMediaPlayer.Status.PAUSED) {
            start()
        }
    }

    fun setPlayStateListener(playStateListener: MediaPlayStateListener) {
        stateListener = playStateListener
    }

    fun start() {
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    fun stop() {
        // Status is never a prepared state here, because preparing leaves it INITIALIZED until
        // start() runs; IDLE and INITIALIZED are therefore skipped.
        if (status == ManagedMediaPlayer.Status.STARTED || status == ManagedMediaPlayer.Status.PAUSED || status == ManagedMediaPlayer.Status.COMPLETED) {
            mediaPlayer?.stop()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {}
    override fun onPrepared(mp: MediaPlayer?) {
        start()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e(TAG, "MediaPlayer onError what $what extra $extra")
        Handler().post(Runnable { MyToast.show("资源错误,请稍后重试") })
        release()
        if (stateListener != null) {
            stateListener!!.stop()
        }
        return false
    }

    companion object {
        private var instance: Mp3Player? = null
        /**
         * Creation is synchronized on the class, so concurrent first calls still produce one
         * shared instance.
         */
        fun getInstance(): Mp3Player {
            synchronized(Mp3Player::class.java) {
                if (instance == null) {
                    instance = Mp3Player()
                }
            }
            return instance!!
        }
    }
}
