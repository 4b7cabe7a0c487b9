/*
 * Carries a list of message view models on top of the BaseBean fields, starting as an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel

@NotProguard
class XiangWenMessageBean(baseBean: BaseBean?) : BaseBean(baseBean)  {
    var data: ArrayList<XiangWenMessageViewModel>   = ArrayList()
}
