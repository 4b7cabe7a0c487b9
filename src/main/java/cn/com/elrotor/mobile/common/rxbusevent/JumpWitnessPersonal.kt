package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 见证 播放页点击作者，打开其个人作品集
 */
class JumpWitnessPersonal
