/*
 * Carries a short-video recording result as an event object and turns it back into JSON. Either
 * constructor fills the fields, and the longer one also sets duration, size and file path. toJson
 * always writes status and the id, url and cover fields. It adds duration and size only when they
 * are non-empty, and it does not write filePath.
 */
package cn.com.elrotor.mobile.common.rxbusevent

import android.text.TextUtils

import org.json.JSONObject

/**
 *  ”{"status":0,"mobile":"4","content":"失败原因","file_path":"只有status等于0才有file_path"}"
 *
 * 短视频录制结果
 *
 * status	是	int	0:成功,RONGCLOUD_IM_PLUGIN_RESULT_CANCELED   2:取消,RONGCLOUD_IM_PLUGIN_RESULT_ERROR  3:错误,
 * video_id(mobile)	是		短视频id
 * video_url(content)	是		短视频url
 * cover_url(file_path)	是		短视频封面图url
 * duration			短视频时长
 * size			短视频大小
 */
class ShortVideoCallbackEvent {
    constructor(status: Int, video_id: String, video_url: String, cover_url: String) {
        this.status = status
        this.videoId = video_id
        this.videoUrl = video_url
        this.coverUrl = cover_url
    }

    /**
     * Use this form when the recorder also reports duration, size and a local cover file path.
     */
    constructor(
        status: Int,
        video_id: String,
        video_url: String,
        cover_url: String,
        video_duration: String,
        video_size: String,
        file_path: String
    ) {
        this.status = status
        this.videoId = video_id
        this.videoUrl = video_url
        this.coverUrl = cover_url
        this.duration = video_duration
        this.size = video_size
        this.filePath = file_path
    }

    //                ”{"status":0,"mobile":"4","content":"失败原因","file_path":"只有status等于0才有file_path"}"
    var status: Int=-1 //                0:成功,RONGCLOUD_IM_PLUGIN_RESULT_CANCELED   2:取消,RONGCLOUD_IM_PLUGIN_RESULT_ERROR  3:错误,
    var videoId: String="" //   video_id		短视频id
    var videoUrl: String="" // video_url	失败原因		短视频url
    var duration: String="" // 	短视频时长
    var size: String="" // 	短视频大小
    var coverUrl: String="" // 	短视频封面图url
    var filePath: String="" // 	短视频封面图文件路径

    fun toJson(): String {

        val json = JSONObject()
        // JSONObject.put declares JSONException, hence the catch; keys written before a failure
        // are still in the returned string.
        try {
            json.put("status", status)
            json.put("video_id", videoId)
            json.put("video_url", videoUrl)
            json.put("cover_url", coverUrl)

            // Empty values are skipped, so an event from the four-argument constructor serializes
            // to exactly four keys: status, video_id, video_url and cover_url.
            if (!TextUtils.isEmpty(duration)) {
                json.put("duration", duration)
            }
            if (!TextUtils.isEmpty(size)) {
                json.put("size", size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json.toString()
    }

}
