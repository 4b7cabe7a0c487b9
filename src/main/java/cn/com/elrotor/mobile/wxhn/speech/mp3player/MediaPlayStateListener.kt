/*
 * Each callback carries no arguments, so a listener keeps any item or position it needs itself.
 */
package cn.com.elrotor.mobile.wxhn.speech.mp3player

/**
 * Told when the MP3 player starts, pauses, stops and reaches the end.
 */
interface MediaPlayStateListener {
    fun onCompletion()
    fun pause()
    fun start()
    fun stop()
}
