/*
 * Adds a single data string, empty until set, to the BaseBean fields.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class XiangWenAddCommentBean(baseBean: BaseBean?) : BaseBean(baseBean)  {
    var data: String = ""
}
