package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 发现订阅列中改变订阅状态 通知刷新
 * @property dingyueId Int
 */
class FoundDingyueChangeEvent {
    /**
     * Id of the subscription whose state changed. It stays 0 unless the sender sets it.
     */
    var dingyueId = 0
}
