/*
 * Holds the list of interaction view models, starting as an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel

@NotProguard
class XiangWenInteractData {
    var list  = ArrayList<InteractViewModel>()
}
