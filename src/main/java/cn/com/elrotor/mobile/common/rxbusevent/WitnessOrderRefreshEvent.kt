package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 见证 排序改变，列表重新加载
 */
class WitnessOrderRefreshEvent
