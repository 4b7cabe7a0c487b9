package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 见证 评论成功事件
 *
 * @constructor
 */
class WitnessAddCommentEvent(val witnessId :String)
