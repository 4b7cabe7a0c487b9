package cn.com.elrotor.mobile.common.rxbusevent

/**
 * @param type String 0 站务，1 投诉，2 印象
 * 通知跳转到站务页面，而且定位到线上参政议政模块
 * @constructor
 */
class JumpServiceEvent(var type: String)
