/*
 * Holds one welcome video entry as a mutable bean; DownloadManager queues its videoUrl, and
 * getVideoLength turns the text videoduration into a number.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class WelcomeVideo {
    var coverUrl: String = ""
    var videoUrl: String = ""
    var videosize = 0
    var videotype: String = ""
    var videoname: String = ""
    var videoduration: String = "0"
    var id: String = ""
    var isad = 0
    var muted = 0
    fun getVideoLength(): Double {
        var value = 0.0
        try {
            // Text that is not a number leaves the value at 0.0.
            value = videoduration.toDouble()
        } catch (e: Exception) {
        }
        return value
    }
}
