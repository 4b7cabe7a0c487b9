package cn.com.elrotor.mobile.common.rxbusevent

/**
 *
 *
 * @param tabIndex Int 媒体中心子item对应index
 * @constructor
 */
class JumpMediaEvent(var tabIndex: Int)
