/*
 * Coordinates one floating audio item, which is either text-to-speech news (type 1) or an MP3 (any
 * other type), and drives the TTS service or Mp3Player to match. Both players report back through
 * listeners that write a shared ObservableInt (0 stopped, 1 playing, 2 paused) and the
 * BaseApplication.audioFloatPlaying flag, so callers observe that state instead of asking the
 * players. Public methods branch on audioData.type and on that state: playAudio and togglePlay
 * start playback, pause, resume and stop act on the current item, and close stops it and clears
 * it. Play, pause and close also send Monitor events, where type "1" carries news_id and type "2"
 * carries url.
 */
package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.os.Bundle
import android.util.Pair
import androidx.databinding.ObservableInt
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener
import cn.com.elrotor.mobile.wxhn.speech.mp3player.MediaPlayStateListener
import cn.com.elrotor.mobile.wxhn.speech.mp3player.Mp3Player
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener

class AudioPlayerManager private constructor() {

    /**
     * State codes are written by the player listeners and by playTts: 0 is stopped or finished, 1
     * is playing and 2 is paused; pause, resume and togglePlay choose their action from this
     * value.
     */
    private val playState = ObservableInt(0)
    private var ttsPlayer: ISpeechTtsPlayerService? = null
    /**
     * Current item, set by playTts or playMp3 and cleared only by close; the listeners read it for
     * event parameters.
     */
    private var audioData: AudioFloatBean? = null

    companion object {
        private var instance: AudioPlayerManager? = null

        /**
         * Creation runs under a class lock, so concurrent first calls share one instance, and once
         * this block finishes the field is non-null.
         */
        fun getInstance(): AudioPlayerManager? {
            synchronized(AudioPlayerManager::class.java) {
                if (instance == null) {
                    instance = AudioPlayerManager()
                }
            }
            return instance
        }
    }

    init {
        // MP3 callbacks map to the same state codes as the TTS listener: start gives 1, pause
        // gives 2, and completion or stop gives 0.
        Mp3Player.getInstance().setPlayStateListener(
            object : MediaPlayStateListener {
                override fun onCompletion() {
                    playState.set(0)
                    BaseApplication.audioFloatPlaying = false
                }

                override fun pause() {
                    playState.set(2)
                    BaseApplication.audioFloatPlaying = false
                    //音频播放，管理点击
                    Monitor.getManager().reportEventWithParams(
                        "audio_manager_pause",
                        Monitor.buildParams(
                            Pair("type", "2"),
                            Pair("title", audioData?.title),
                            Pair("url", audioData?.audioUrl)
                        )
                    )
                }

                override fun start() {
                    playState.set(1)
                    BaseApplication.audioFloatPlaying = true
                }

                override fun stop() {
                    playState.set(0)
                    BaseApplication.audioFloatPlaying = false
                }
            }
        )

        // The TTS service may be unavailable at construction; playAudio and togglePlay request it
        // again when it is null.
        ttsPlayer = RouteServiceManager.provide(
            ISpeechTtsPlayerService::class.java,
            "/speech/speechplayerservice"
        )
    }

    /**
     * Passed to speakWithParams, where only pause and completion act; the state check stops a
     * pause that ttsListener.onPause already recorded from being reported twice.
     */
    private val synthesizerListener: SynthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {}
        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {}
        override fun onSpeakPaused() {
            if (playState.get() != 2) {
                playState.set(2)
                BaseApplication.audioFloatPlaying = false
                //听新闻，管理点击
                Monitor.getManager().reportEventWithParams(
                    "audio_manager_pause",
                    Monitor.buildParams(
                        Pair("type", "1"),
                        Pair("news_id", audioData?.id),
                        Pair("title", audioData?.title)
                    )
                )
            }
        }

        override fun onSpeakResumed() {}
        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {}
        override fun onCompleted(speechError: SpeechError?) {
            // Completion calls stop() on both players but keeps audioData, so togglePlay can
            // replay the same item from state 0.
            stop()
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {}
    }

    /**
     * 关闭播放
     */
    fun close() {
        // stop runs before audioData is cleared, so the close event below can still read id, title
        // and url.
        stop()
        audioData?.run {
            if (type == 1) {
                //听新闻，管理点击
                Monitor.getManager().reportEventWithParams(
                    "audio_manager_close",
                    Monitor.buildParams(
                        Pair("type", "1"),
                        Pair("news_id", this.id),
                        Pair("title", this.title)
                    )
                )
            } else {
                //音频播放，管理点击
                Monitor.getManager().reportEventWithParams(
                    "audio_manager_close",
                    Monitor.buildParams(
                        Pair("type", "2"),
                        Pair("url", audioData?.audioUrl)
                    )
                )
            }
        }
        // From here on, pause, resume and togglePlay do nothing until playAudio supplies a new
        // item.
        audioData = null
    }

    /**
     * 播放信息
     */
    fun getAudioData(): AudioFloatBean? {
        return audioData
    }

    /**
     * 播放状态
     */
    fun getPlayState(): ObservableInt {
        return playState
    }

    /**
     * 点击暂停，进入暂停状态
     */
    fun pause() {
        // Acts only when an item is loaded and playing; type 1 goes to the TTS service and every
        // other type to Mp3Player, and the state changes later through their listeners.
        if (getAudioData() != null && playState.get() == 1) {
            val type = getAudioData()?.type
            if (type == 1) {
                ttsPlayer?.pause() // 暂停播放
            } else {
                Mp3Player.getInstance().pausePlayback()
            }
        }
    }

    /**
     * 恢复播放，进入播放状态
     */
    fun resume() {
        // Mirror of pause that requires state 2 before resuming the matching player.
        if (getAudioData() != null && playState.get() == 2) {
            val type = getAudioData()?.type
            if (type == 1) {
                ttsPlayer?.resume() // 恢复暂停
            } else {
                Mp3Player.getInstance().resume()
            }
        }
    }

    /**
     * 切换播放状态
     */
    fun togglePlay() {
        audioData?.let {
            if (it.type == 1) { // 听新闻
                // With no TTS service it requests one again and shows a retry toast instead of
                // playing, so the user has to toggle again to start.
                if (ttsPlayer == null) {
                    ttsPlayer = RouteServiceManager.provide(
                        ISpeechTtsPlayerService::class.java,
                        "/speech/speechplayerservice"
                    )
                    MyToast.show("播放器初始化失败,请重试")
                }else{ // 切换播放
                    // From state 0, playTts(null) replays the stored audioData; state 1 pauses and
                    // state 2 resumes.
                    when (playState.get()) {
                        0 -> playTts(null)
                        1 -> ttsPlayer?.pause() // 暂停播放
                        2 -> ttsPlayer?.resume() // 恢复暂停
                        else -> {
                        }
                    }
                }
            } else {
                // Non-TTS data toggles pause on the MP3, restarting through playMp3 only when stopped.
                when (playState.get()) {
                    1 -> Mp3Player.getInstance().pausePlayback()
                    2 -> Mp3Player.getInstance().resume()
                    else -> {
                        // Stops any TTS before restarting the MP3, so the two sources do not play
                        // together.
                        ttsPlayer?.stop()
                        playMp3(it)
                    }
                }
            }
        }
    }

    /**
     * 播放语音 or mp3
     */
    fun playAudio(data: AudioFloatBean) {
        // Type 1 stops the MP3 first, and other types stop TTS before playMp3, so a new item does
        // not overlap the other player's audio from this call.
        if (data.type == 1) { // true 播放 语音，停止播放mp3
            Mp3Player.getInstance().stop()
            // Same retry path as togglePlay; the data is not stored when the service is missing,
            // so audioData keeps the previous item.
            if (ttsPlayer == null) {
                ttsPlayer = RouteServiceManager.provide(
                    ISpeechTtsPlayerService::class.java,
                    "/speech/speechplayerservice"
                )
                MyToast.show("播放器初始化失败,请重试")
            } else {
                playTts(data)
            }
        } else {
            ttsPlayer?.stop()
            playMp3(data)
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        ttsPlayer?.stop()
        Mp3Player.getInstance().stop()
    }

    private fun playTts(data: AudioFloatBean?) {
        // Null data keeps the current item, which is how togglePlay replays from the stopped
        // state.
        data?.let { audioData = it }
        if (audioData != null) {
            // State is reset to 0 before starting, and ttsListener.onStart raises it to 1.
            playState.set(0)
            ttsPlayer?.run {
                // Spoken text is the title and the content joined by a comma, for example
                // "Headline,Body text".
                speakWithParams(
                    "${audioData!!.title},${audioData!!.content}",
                    synthesizerListener
                )
                // ttsListener is attached on every play and drives the state for start, pause,
                // stop and resume.
                setPlayListener(ttsListener)
                start()
            }
            //听新闻，管理
            Monitor.getManager().reportEventWithParams(
                "audio_manager_play",
                Monitor.buildParams(
                    Pair("type", "1"),
                    Pair("news_id", audioData?.id),
                    Pair("title", audioData?.title)
                )
            )
        } else MyToast.show("获取数据失败")
    }

    /**
     * Declared after playTts but initialized during construction, before any call can reach
     * playTts.
     */
    private val ttsListener: TtsPlayListener = object : TtsPlayListener {
        override fun onPause() {
            playState.set(2)
            BaseApplication.audioFloatPlaying = false
            //听新闻，管理
            Monitor.getManager().reportEventWithParams(
                "audio_manager_pause",
                Monitor.buildParams(
                    Pair("type", "1"),
                    Pair("news_id", audioData?.id),
                    Pair("title", audioData?.title)
                )
            )
        }

        override fun onStart() {
            playState.set(1)
            BaseApplication.audioFloatPlaying = true
        }

        override fun onStop() {
            playState.set(0)
            BaseApplication.audioFloatPlaying = false
        }

        override fun onResume() {
            playState.set(1)
            BaseApplication.audioFloatPlaying = true
        }
    }

    private fun playMp3(audio: AudioFloatBean?) {
        // audioData is replaced even when audio is null, and the play event below reads the new
        // value.
        audioData = audio
        Mp3Player.getInstance().play(audio)
        //音频播放，管理点击
        Monitor.getManager().reportEventWithParams(
            "audio_manager_play",
            Monitor.buildParams(
                Pair("type", "2"),
                Pair("title", audioData?.title),
                Pair("url", audioData?.audioUrl)
            )
        )

    }
}
