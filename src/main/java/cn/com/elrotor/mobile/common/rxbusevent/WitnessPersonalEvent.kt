package cn.com.elrotor.mobile.common.rxbusevent

/**
 * @description 事件消息：我的见证
 *
 * @property uid String  用户uId
 * @property userName String 用户昵称
 * @property userHead String  用户头像
 * @property isNeedRefresh Boolean 是否需要刷新
 * @constructor
 */
class WitnessPersonalEvent(var uid: String?, var userName: String?, var userHead: String?, var isNeedRefresh:Boolean)
