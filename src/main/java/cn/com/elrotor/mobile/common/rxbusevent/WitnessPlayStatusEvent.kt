/*
 * Event holding whether the witness video is currently playing.
 */
package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 见证的 视频播放状态
 *
 * @constructor
 */
class WitnessPlayStatusEvent(status: Boolean) {
    var isPlaying: Boolean = status
}
