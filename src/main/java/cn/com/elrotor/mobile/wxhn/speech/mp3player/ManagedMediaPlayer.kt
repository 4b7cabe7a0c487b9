/*
 * Wraps the platform MediaPlayer so its current state can be read back. Each control call is
 * mirrored into a Status value and forwarded to an optional MediaPlayStateListener. Every
 * overridden control method calls the platform method first and updates status only after it
 * returns, so an exception thrown there leaves the old status in place. Completion is caught by
 * registering the instance as its own completion listener in init. The public setter only stores
 * the caller's listener, which onCompletion invokes after marking COMPLETED.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

import android.media.MediaPlayer

/**
 *
 *
 * @Description: 包含PLAYER状态的MediaPlayer
 */
class ManagedMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {
    private var status: Status
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var stateListener: MediaPlayStateListener? = null

    /**
     * Overridden so callers cannot replace the internal completion hook; the given listener is
     * kept and called from onCompletion instead.
     */
    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        completionListener = listener
    }

    fun getStatus(): Status {
        return status
    }

    fun setStatus(state: Status) {
        status = state
    }

    fun isCompleted(): Boolean {
        return status == Status.COMPLETED
    }

    fun setPlayStateListener(playStateListener: MediaPlayStateListener) {
        stateListener = playStateListener
    }

    override fun onCompletion(mp: MediaPlayer) {
        status = Status.COMPLETED
        if (completionListener != null) {
            completionListener!!.onCompletion(mp)
        }
        if (stateListener != null) {
            stateListener!!.onCompletion()
        }
    }

    override fun pause() {
        super@ManagedMediaPlayer.pause()
        status = Status.PAUSED
        if (stateListener != null) {
            stateListener!!.pause()
        }
    }

    override fun reset() {
        super@ManagedMediaPlayer.reset()
        // Unlike the other transitions, reset does not notify the state listener.
        status = Status.IDLE
    }

    override fun setDataSource(path: String) {
        super@ManagedMediaPlayer.setDataSource(path)
        status = Status.INITIALIZED
        if (stateListener != null) {
            stateListener!!.start()
        }
    }

    override fun start() {
        super@ManagedMediaPlayer.start()
        status = Status.STARTED
        if (stateListener != null) {
            stateListener!!.start()
        }
    }

    override fun stop() {
        super@ManagedMediaPlayer.stop()
        status = Status.STOPPED
        if (stateListener != null) {
            stateListener!!.stop()
        }
    }

    enum class Status {
        IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED //终止
    }

    init {
        status = Status.IDLE
        super.setOnCompletionListener(this)
    }
}
