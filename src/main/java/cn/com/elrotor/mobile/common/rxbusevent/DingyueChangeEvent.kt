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

    /**
     * 变化的栏目；0 表示没有指定栏目
     */
    var classId = 0

    /**
     * 刷新栏目后是否滚动到 classId 对应的栏目
     */
    var isScrollable = true


}
