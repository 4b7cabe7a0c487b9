/*
 * Exposes the AudioPlayerManager singleton as the routed IAudioPlayerService and forwards each
 * call to it, asserting that the instance is non-null. startAudio with data plays that item and
 * may show the floating view, while the no-argument form toggles the current item.
 */
package cn.com.elrotor.mobile.wxhn.speech.audiofloat

import android.content.Context
import androidx.databinding.ObservableInt
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.util.Tools
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/audio/audioplayerservice")
class AudioPlayerService : IAudioPlayerService {
    override fun init(context: Context?) {}

    override fun closeAudio() {
        AudioPlayerManager.getInstance()!!.close()
    }

    override fun getAudioData(): AudioFloatBean? {
        return AudioPlayerManager.getInstance()!!.getAudioData()
    }

    /**
     * Returns an empty string when no item is loaded.
     */
    override fun getPlayId(): String {
        return AudioPlayerManager.getInstance()!!.getAudioData()?.id ?: ""
    }

    override fun getPlayState(): ObservableInt {
        return AudioPlayerManager.getInstance()!!.getPlayState()
    }

    override fun pause() {
        // State 1 means playing; AudioPlayerManager.pause checks the same state again.
        if (AudioPlayerManager.getInstance()?.getPlayState() != null
            && AudioPlayerManager.getInstance()?.getPlayState()?.get() == 1
        ) {
            AudioPlayerManager.getInstance()!!.pause()
        }
    }

    override fun resume() {
        // Forwards only when the state is 2 (paused).
        if (AudioPlayerManager.getInstance()?.getPlayState() != null
            && AudioPlayerManager.getInstance()?.getPlayState()?.get() == 2
        ) {
            AudioPlayerManager.getInstance()!!.resume()
        }
    }

    /**
     * Playback starts before the floating view is considered.
     */
    override fun startAudio(context: Context?, data: AudioFloatBean) {
        AudioPlayerManager.getInstance()!!.playAudio(data)
        showAudioFloatIfNeeded(context)
    }

    override fun startAudio() {
        AudioPlayerManager.getInstance()!!.togglePlay()
    }

    override fun stop() {
        AudioPlayerManager.getInstance()!!.stop()
    }

    /**
     * 显示浮窗
     */
    private fun showAudioFloatIfNeeded(activity: Context?) {
        // The float view is shown only for BaseSlideBackActivity contexts where
        // Tools.isBigScreen() is false; any other context just plays.
        if (activity != null && activity is BaseSlideBackActivity) {
            if (!Tools.isBigScreen()) {
                activity.showAudioFloatView(true)
            }
        }
    }
}
