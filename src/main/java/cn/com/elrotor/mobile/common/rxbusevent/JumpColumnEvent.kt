package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 通知跳转到订阅的新闻栏目
 * @property columnIndex Int
 */
class JumpColumnEvent {
    /**
     * Index of the column to jump to. It stays 0 unless the sender sets it.
     */
    var columnIndex:Int = 0

    /**
     * 要跳转到的栏目 id；0 表示不跳转
     */
    var classId: Int = 0
}
