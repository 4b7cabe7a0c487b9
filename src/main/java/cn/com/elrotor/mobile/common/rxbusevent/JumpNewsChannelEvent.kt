package cn.com.elrotor.mobile.common.rxbusevent

/**
 *
 * @param classId String 栏目id
 * 通知跳转到新闻栏目
 * @constructor
 */
class JumpNewsChannelEvent(var classId:String)
