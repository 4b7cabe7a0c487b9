/*
 * Carries an integer data value on top of the BaseBean fields, 0 until set.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class XiangWenFollowBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: Int = 0
}
