package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 发现banner 改变订阅状态 刷新
 */
class DingyueChangeEvent {
    /**
     * 改变次数
     */
    var changeCount = 0

    /**
     * 是否是订阅状态
     */
    var isSubscribed = true


}
