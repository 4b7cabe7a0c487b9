package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 刷新 我的见证 total 数据
 * @property userTotal String
 * @constructor
 */
class WitnessPersonalTotalEvent(var userTotal: String?, var isVip:Boolean)
