package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 接到扫描后的结果
 * @property result String
 */
class ScanEvent(var result: String)
