/*
 * Shared item for replays, upcoming broadcasts, live channels and video casts; every field is a
 * nullable string with no default.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

/**
 * One programme of the county TV page: a replay in the grid, or an upcoming broadcast in the
 * marquee (livestarts in seconds, or livestartime as text).
 */
class WatchTvListBean {
    var title: String? = null
    var picurl: String? = null
    var abscontent: String? = null
    var url: String? = null
    var livestarts: String? = null
    var livestartime: String? = null
}
