package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 见证 删除成功事件
 */
class WitnessDeleteEvent
