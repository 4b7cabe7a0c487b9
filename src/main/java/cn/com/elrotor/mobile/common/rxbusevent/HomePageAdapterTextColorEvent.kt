package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 通知首页栏目标签换字色
 * @property textColor String 颜色，如 "#333333"
 */
class HomePageAdapterTextColorEvent(var textColor: String)
